/*
 * Reads the zip entry by entry and writes each file under the target folder, creating folders as
 * needed. It stops with an IOException at the first entry that would land outside that folder.
 */
package com.belsatia.iijssignature.unzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip file into a folder, making the folders it needs.
 */
public class Decompress {
	private final String zipFile;
	private final String location;

	public Decompress(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException {
		File target = new File(location);
		target.mkdirs();
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
			byte[] buffer = new byte[8192];
			String targetPath = target.getCanonicalPath();
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File file = new File(target, entry.getName());
				String filePath = file.getCanonicalPath();
				// Canonical paths resolve "..", so an entry named "../a.txt" fails here and aborts
				// the rest, while files already written stay.
				if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator)) {
					throw new IOException("Zip entry is outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// A zip may list a file without a separate entry for its folder, so the parent is
				// made here.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					int n;
					// read returns -1 at the end of the current entry, so this copies exactly one
					// file.
					while ((n = zin.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				}
			}
		}
	}
}
