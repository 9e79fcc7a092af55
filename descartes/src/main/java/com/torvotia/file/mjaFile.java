package com.torvotia.file;

import com.torvotia.descartes.Descartes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class mjaFile {

	// the text of a file: through a URL against the document base when web, else from the file system
	public static String readFile(Descartes D, boolean web, String name, boolean utf8) throws IOException {
		try (InputStream in = web ? new URL(D.getDocumentBase(), name).openStream() : new FileInputStream(name)) {
			return new String(in.readAllBytes(), utf8 ? StandardCharsets.UTF_8 : Charset.defaultCharset());
		}
	}
}
