/*
 * Stand-in for libjpeg (libjpeg-turbo), the first of CompressCore's two native libraries
 * (System.loadLibrary("jpeg")). The JPEG writing is done by the bitherjni stand-in through Android's
 * Bitmap API, so this library is empty: it exists so that the load succeeds.
 */
