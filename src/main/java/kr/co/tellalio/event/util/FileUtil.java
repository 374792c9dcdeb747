/*
 * Small helpers that read a whole text file into a string and write a string to a path, reporting
 * I/O failures only by printing the stack trace.
 */
package kr.co.tellalio.event.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
	/**
	 * Returns the app-specific external files directory, which Android may give as null when
	 * shared storage is unavailable.
	 */
	public static File getExternalStorage(Context ctx) {
		return ctx.getExternalFilesDir(null);
	}

	public static String readString(String file) {
		FileInputStream fileInputStream = null;
		BufferedReader buffer = null;
		StringBuffer strBuffer = new StringBuffer();

		try {
            fileInputStream = new FileInputStream(file);
            buffer = new BufferedReader(new InputStreamReader(fileInputStream));
            while (buffer.ready()) {
            	// readLine drops line terminators and nothing is appended between lines, so a file
            	// with lines a and b yields ab.
            	strBuffer.append(buffer.readLine());
            }
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) { try { buffer.close(); } catch (IOException e) { e.printStackTrace(); } }
        }

		// After a failure this holds the lines read so far, or an empty string if the file could
		// not be opened.
		return strBuffer.toString();
	}

	public static void writeString(String data, String path) {
        FileOutputStream output = null;
        try {
        	// Replaces any existing file content; the bytes come from the platform default
        	// charset.
        	output = new FileOutputStream(path);
        	output.write(data.getBytes());
        	output.flush();
        	output.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) { try { output.close(); } catch (IOException e) { e.printStackTrace(); } }
        }
	}
}
