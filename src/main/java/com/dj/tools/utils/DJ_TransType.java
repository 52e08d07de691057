/*
 * The values a reply's transType may name: user creation or order creation.
 */
package com.dj.tools.utils;

public enum DJ_TransType {
    CREATE_USER, CREATE_ORDER
}
