/*
 * Holds one upload's file name and bytes. Putting an HttpFile among the post parameters makes
 * HttpKit send the whole request as multipart, and getContentType gives the part's type.
 */
package com.app1580.kits.http;

import android.content.Context;

/** A file that a request uploads as a multipart part. */
public class HttpFile {

	private String fileName;
	private Context context;
	private byte[] fileContent;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/** The context that the file was made in. */
	public void setContent(Context context) {
		this.context = context;
	}

	public byte[] getFileContent() {
		return fileContent;
	}

	public void setFileContent(byte[] fileContent) {
		this.fileContent = fileContent;
	}

	public String getContentType() {
		// A null name counts as empty, and the match ignores case, so "A.JPG" gives image/jpeg and
		// any other ending gives application/octet-stream.
		String name = fileName == null ? "" : fileName.toLowerCase();
		if (name.endsWith(".png")) {
			return "image/png";
		}
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		return "application/octet-stream";
	}
}
