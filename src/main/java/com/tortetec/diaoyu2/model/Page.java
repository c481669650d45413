/*
 * Paging helper that works from the current page, page size and total record count. From them it
 * derives the page count, the zero-based offset of the page's first record, clamped previous and
 * next page numbers and a window of page links around the current page. Both argument constructors
 * and calcuate run the same computation. The setters only store values, so after inputs change,
 * calcuate must run to refresh the derived fields.
 */
package com.tortetec.diaoyu2.model;

/**
 * 分页bean
 * 
 */
public class Page {
	
	/** 当前页 */
	private Long curentPageNo = 1L; 
	
	/** 每页显示多少条记录 */
	private Long pageRecordCount = 8L;
	
	/** 总的记录数 */
	private Long recordCount;
	
	/** 提供几个页面选择的范围 */
	private Long scopeSize = 10L;
	
	/** 总共有几页 */
	private Long pageCount;
	
	/** 当前页开始记录号 */
	private Long pageRecordNo;
	
	// 以下是页码范围值
	private Long first = 1L;

	/**
	 * last, prev, next, scopeStart and scopeLast are filled only by the computation, so on a
	 * no-argument instance they stay null until calcuate runs.
	 */
	private Long last;

	private Long prev;

	private Long next;

	private Long scopeStart;

	private Long scopeLast;
	
	
	public Page() {
		
	}
	
	/**
	 * 只需要传递当前页和总记录数即可
	 */
	public Page(long curentPageNo, Long recordCount) {
		// Uses the default page size 8 and scope size 10; for example, 17 records give ceil(17 /
		// 8) = 3 pages, and page 3 starts at record offset 16.
		this.curentPageNo = curentPageNo;
		this.recordCount = recordCount;
		/**
		 * 总页数 = 总记录数 / 每页显示记录数 不能整除时,总页数 + 1
		 */
		pageCount = (long) Math.ceil((double) recordCount / pageRecordCount);
		/**
		 * 用(当前页 - 1) * 每页显示记录数 算出当前页开始记录号
		 */
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1); // 当前页上一页，如果不足1则为1
		next = Math.min(curentPageNo + 1, last); // 当前页下一页，如果大于总页数则为总页数
		
		// scopeSize / 2 is integer division. For page 12 of 30 with scope 10, the start is 7 and
		// the end is min(17, 30) = 17, already 10 wide.
		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1); // 范围的开始值
		scopeLast = Math.min(scopeStart + scopeSize, last); // 范围的结束值
		
		// Near the end the window shifts back: page 28 of 30 first gives 23..30, which is narrower
		// than 10, so the start moves to 20.
		if (scopeLast - scopeStart < scopeSize) { // 如果在显示最后几页时，使显示范围尽量为scopeSize个
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}
	
	/**
	 * Same as the two-argument constructor, but the page size and scope size come from the caller
	 * and are assigned before the computation uses them.
	 */
	public Page(long curentPageNo, Long pageRecordCount, Long recordCount, Long scopeSize) {
		this.curentPageNo = curentPageNo;
		this.pageRecordCount = pageRecordCount;
		this.recordCount = recordCount;
		this.scopeSize = scopeSize;
		/**
		 * 总页数 = 总记录数 / 每页显示记录数 不能整除时,总页数 + 1
		 */
		pageCount = (long) Math.ceil((double) recordCount / pageRecordCount);
		/**
		 * 用(当前页 - 1) * 每页显示记录数 算出当前页开始记录号
		 */
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1); // 当前页上一页，如果不足1则为1
		next = Math.min(curentPageNo + 1, last); // 当前页下一页，如果大于总页数则为总页数

		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1); // 范围的开始值
		scopeLast = Math.min(scopeStart + scopeSize, last); // 范围的结束值
		
		if (scopeLast - scopeStart < scopeSize) { // 如果在显示最后几页时，使显示范围尽量为scopeSize个
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}

	/**
	 * recordCount, pageRecordCount, curentPageNo and scopeSize are unboxed here, so they must be
	 * non-null; recordCount has no default, so setRecordCount must come first on a no-argument
	 * instance.
	 */
	public void calcuate() {
		/**
		 * 总页数 = 总记录数 / 每页显示记录数 不能整除时,总页数 + 1
		 */
		pageCount = (long) Math.ceil((double) recordCount / pageRecordCount);
		/**
		 * 用(当前页 - 1) * 每页显示记录数 算出当前页开始记录号
		 */
		pageRecordNo = (curentPageNo - 1) * pageRecordCount;
		last = pageCount;
		prev = Math.max(curentPageNo - 1, 1); // 当前页上一页，如果不足1则为1
		next = Math.min(curentPageNo + 1, last); // 当前页下一页，如果大于总页数则为总页数

		scopeStart = Math.max(curentPageNo - scopeSize / 2, 1); // 范围的开始值
		scopeLast = Math.min(scopeStart + scopeSize, last); // 范围的结束值
		
		if (scopeLast - scopeStart < scopeSize) { // 如果在显示最后几页时，使显示范围尽量为scopeSize个
			scopeStart = Math.max(scopeLast - scopeSize, 1);
		}
	}

	public Long getPageRecordCount() {
		return pageRecordCount;
	}

	public void setPageRecordCount(Long pageRecordCount) {
		this.pageRecordCount = pageRecordCount;
	}

	public Long getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Long recordCount) {
		this.recordCount = recordCount;
	}

	public Long getScopeSize() {
		return scopeSize;
	}

	public void setScopeSize(Long scopeSize) {
		this.scopeSize = scopeSize;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}

	public Long getPageRecordNo() {
		return pageRecordNo;
	}

	public void setPageRecordNo(Long pageRecordNo) {
		this.pageRecordNo = pageRecordNo;
	}

	public Long getFirst() {
		return first;
	}

	public void setFirst(Long first) {
		this.first = first;
	}

	public Long getLast() {
		return last;
	}

	public void setLast(Long last) {
		this.last = last;
	}

	public Long getNext() {
		return next;
	}

	public void setNext(Long next) {
		this.next = next;
	}

	public Long getPrev() {
		return prev;
	}

	public void setPrev(Long prev) {
		this.prev = prev;
	}

	public Long getScopeStart() {
		return scopeStart;
	}

	public void setScopeStart(Long scopeStart) {
		this.scopeStart = scopeStart;
	}

	public Long getScopeLast() {
		return scopeLast;
	}

	public void setScopeLast(Long scopeLast) {
		this.scopeLast = scopeLast;
	}

	public Long getCurentPageNo() {
		return curentPageNo;
	}

	public void setCurentPageNo(Long curentPageNo) {
		this.curentPageNo = curentPageNo;
	}
}
