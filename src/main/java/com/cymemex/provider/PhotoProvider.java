/*
 * Empty FileProvider subclass, declarable as a provider separate from the others.
 */
package com.cymemex.provider;

import android.support.v4.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
