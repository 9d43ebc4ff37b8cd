package com.cymemex.model;

/**
 * One official letter (user/officialDetail.do).
 */
public class ElecOfficDetail {
}
