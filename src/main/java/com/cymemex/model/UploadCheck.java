package com.cymemex.model;

/**
 * Whether a package file may be uploaded (file/uploadCheck.do).
 */
public class UploadCheck {
}
