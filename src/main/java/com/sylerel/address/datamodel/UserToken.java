package com.sylerel.address.datamodel;

/**
 * Token pair returned by user/login.do.
 */
public class UserToken {
}
