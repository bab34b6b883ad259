package com.lantavio.common.file.csv;

import java.io.Reader;

/**
 * Reads CSV lines; the parsing is opencsv's.
 */
public class CSVReader extends com.opencsv.CSVReader {

	/**
	 * opencsv's default separator, quote and escape apply.
	 */
	public CSVReader(Reader reader) {
		super(reader);
	}
}
