package com.obrotec.android.model;

/**
 * Model of the API Gateway client; no member of it is read.
 */
public class UserLinksItem {
}
