/*
 * Static helpers for file and stream I/O: whole strings go out through a FileChannel and come back
 * by memory-mapping a file and decoding it as UTF-8. App-private files are located under
 * context.getFilesDir() and opened with openFileInput/openFileOutput. Stream and asset readers
 * copy 1024-byte chunks into a ByteArrayOutputStream, and the asset reader checks the gzip header
 * first. The wrapper methods print exceptions and return "", false, 0 or null instead of throwing.
 */
package com.sf.network.http.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.zip.GZIPInputStream;

public class FileIO {

	/**
	 * Read once when the class loads; it only controls the timing log in
	 * readString(FileInputStream).
	 */
	private static final boolean debugEnabled = AbstractHttpTaskEngine.IS_DEBUG;
	
	public static boolean isAppFileExist(Context context, String fileName) {
		// The path is built by joining with "/", so a fileName that contains separators points
		// into a subfolder of the files directory.
		String path = context.getFilesDir().getAbsolutePath() + "/" + fileName;
		return isFileExist(path);
	}

	public static boolean isFileExist(String path) {
		try {
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				return file.exists();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Recurses into subfolders and adds up file lengths only; for example, a.txt (10 bytes) plus
	 * sub/b.txt (5 bytes) gives 15. listFiles() returns null for a plain file or an unreadable
	 * folder, so both count as 0.
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] fileList = file.listFiles();
		if (fileList == null) {
			return 0;
		}
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i] != null) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		}
		return size;
	}

	public static long getAppFileSize(Context context, String fileName) {
		try {
			String path = context.getFilesDir().getAbsolutePath() + "/" + fileName;
			File file = new File(path);
			// File.length() returns 0 for a missing file, so no existence check is needed.
			return file.length();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static long getFileSize(File file) {
		try {
			// A null file throws NullPointerException here, which is caught and reported as 0.
			return file.length();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static void writeString(FileOutputStream out, String string) throws IOException {
		FileChannel channel = null;
		try {
			channel = out.getChannel();
			// getBytes() uses the platform default charset, while the readers in this class decode
			// UTF-8.
			byte[] buf = string.getBytes();
			ByteBuffer b = ByteBuffer.allocate(buf.length);
			b.put(buf);
			// flip() sets the limit to the bytes just put and the position to 0, so write() sends
			// the whole string.
			b.flip();
			channel.write(b);
		} finally {
			IoUtils.close(channel);
		}
	}

	public static boolean writeString(String path, String string) {
		return writeString(path, string, false);
	}

	public static boolean writeString(String path, String string, boolean append) {
		FileOutputStream out = null;
		try {
			File f = new File(path);
			// With append false the file is truncated and replaced.
			out = new FileOutputStream(f, append);
			writeString(out, string);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			IoUtils.close(out);
		}
		return true;
	}

	public static boolean writeStringToAppFile(Context context, String fileName, String string) {
		FileOutputStream out = null;
		try {
			// MODE_PRIVATE on its own replaces any existing content.
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			writeString(out, string);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			IoUtils.close(out);
		}
		return true;
	}

	public static boolean appendStringToAppFile(Context context, String fileName, String string) {
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE | Context.MODE_APPEND);
			writeString(out, string);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			IoUtils.close(out);
		}
		return true;
	}

	public static String readString(FileInputStream in) throws IOException {
		String str = "";
		FileChannel channel = null;
		long t = debugEnabled ? System.currentTimeMillis() : 0;
		long size = 0;
		try {
			channel = in.getChannel();
			MappedByteBuffer buf;
			size = channel.size();
			// Maps the full current size read-only; an empty file maps zero bytes and decodes to
			// "". A decoder from newDecoder() reports malformed UTF-8 by throwing, and that
			// exception propagates to the caller.
			buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
			Charset charset = Charset.forName("UTF-8");
			CharsetDecoder decoder = charset.newDecoder();
			CharBuffer charBuffer = decoder.decode(buf);
			str = charBuffer.toString();
		}finally {
			IoUtils.close(channel);
			if (debugEnabled) {
				t = System.currentTimeMillis() - t;
				Log.d("FileIO", "readString take mills: " + t + " size=" + size);
			}
		}
		return str;
	}

	public static String readString(String path) {
		// An empty path and a missing file both give "", the same result as an empty file.
		if (TextUtils.isEmpty(path))
			return "";
		File file = new File(path);
		if (!file.exists())
			return "";
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			return readString(in);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			IoUtils.close(in);
		}
	}

	public static String readStringFromAppFile(Context context, String fileName) {
		// Existence is checked against the getFilesDir() path, because openFileInput would
		// otherwise throw.
		if (!isAppFileExist(context, fileName))
			return "";
		FileInputStream in = null;
		try {
			in = context.openFileInput(fileName);
			return readString(in);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			IoUtils.close(in);
		}
	}

	public static String readStringFromStream(InputStream in) {
		if (in == null)
			return "";
		String str = "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[1024];
			int n = 0;
			// Reads until end of stream; the caller still owns the input stream and must close it.
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			byte[] data = out.toByteArray();
			if (data == null)
				return "";
			// If read() fails midway, the catch leaves str as "" and the partial bytes are
			// dropped.
			str = new String(data, "UTF-8");
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			IoUtils.close(out);
		}
		return str;
	}

	public static String readStringFromStream(InputStream in, long maxSize) {
		if (in == null)
			return "";
		String str = "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[1024];
			int n = 0;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
				// The limit is checked only after each chunk, so the result can exceed maxSize by
				// up to one read. With maxSize 1500 and full reads, the loop stops at 2048 bytes.
				// A cut in the middle of a multi-byte character decodes to a replacement
				// character.
				if (out.size() > maxSize) {
					break;
				}
			}
			byte[] data = out.toByteArray();
			if (data == null)
				return "";
			str = new String(data, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.close(out);
		}
		return str;
	}
	
	public static boolean isGzipped(InputStream in) {  
		  if (!in.markSupported()) {  
		      // If we can not perform "mark", wrap in a BufferedInputStream  
		      // so the two header bytes can be read and reset  
		      in = new BufferedInputStream(in);  
		  }  
		  
		  final int header = GZIPInputStream.GZIP_MAGIC;  
		  
		  // The mark lets reset() rewind past the two header bytes, so the caller can read them
		  // again.
		  in.mark(2);  
		  try {  
		      int magic = in.read() & 0xff;  
		      // The first byte is the low byte and the second the high byte: 0x1f, 0x8b gives
		      // 0x8b1f, which equals GZIP_MAGIC. At end of stream read() gives -1, which makes
		      // magic 0xffff, so short input reports false.
		      magic |= ((in.read() << 8) & 0xff00);  
		  
		      in.reset();  
		      return magic == header;  
		  } catch (IOException e) {  
		      e.printStackTrace(System.err);  
		      return false;  
		  }  
	}

	public static String readStringFromAsset(Context context, String filePath) {
		if (TextUtils.isEmpty(filePath) || context == null)
			return "";
		String string = "";
		InputStream input = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPInputStream zipInputStream = null;
		try {
			byte[] b = new byte[1024];
			AssetManager am = context.getAssets();
			input = am.open(filePath);
			int n = 0;
			if(isGzipped(input)){
				// Compressed assets are inflated, and uncompressed ones are copied as they are,
				// into the same buffer.
				zipInputStream = new GZIPInputStream(input);
				while ((n = zipInputStream.read(b)) != -1) {
					out.write(b, 0, n);
				}
			}else{
				while ((n = input.read(b)) != -1) {
					out.write(b, 0, n);
				}
			}
			byte[] data = out.toByteArray();
			if (data == null)
				return "";
			// Any exception leaves string as "". The finally block closes all three streams, each
			// of which may still be null.
			string = new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.close(input);
			IoUtils.close(out);
			IoUtils.close(zipInputStream);
		}

		return string;
	}

	public static Bitmap readBitmapFromAsset(Context context, String filePath) {
		InputStream input = null;
		try {
			AssetManager am = context.getAssets();
			input = am.open(filePath);
			// decodeStream returns null when the data is not a decodable image. A missing asset or
			// a null context throws, and is also turned into null.
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			IoUtils.close(input);
		}
	}
}
