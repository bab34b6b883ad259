/*
 * Holds one page of a query: its rows as a raw list, the page number and size, and the total row
 * count over all pages. findPageByCriteria fills only data and total, so page and rows stay 0
 * until a caller sets them.
 */
package com.lantavio.common.dto;

import java.util.List;

@SuppressWarnings("rawtypes")
public class PageDTO {

	// 当前页的数据
	private List data;

	// 当前页
	private int page;

	// 每页大小
	private int rows;

	// 符合条件的总行数
	private long total;

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
