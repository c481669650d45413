/*
 * Checks Page's arithmetic for page count, the first record of the page, the prev, next and last
 * page numbers, and the window of page numbers shown around the current page. The numbers are
 * compared as one string, so a failure shows all seven at once.
 */
package com.tortetec.diaoyu2.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageTest {

    /** Page count, first record, prev, next, last, and the window of page numbers. */
    private static void assertPage(Page page, long... expected) {
        long[] actual = {page.getPageCount(), page.getPageRecordNo(), page.getPrev(), page.getNext(),
                page.getLast(), page.getScopeStart(), page.getScopeLast()};
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }

    @Test
    public void pagesEightRecordsAtATime() {
        // 100 records: 13 pages; page 5 starts at record 32, its window runs from 1 to 11.
        assertPage(new Page(5, 100L), 13, 32, 4, 6, 13, 1, 11);
    }

    @Test
    public void theLastPagesPullTheWindowBackAndNextStopsAtTheLast() {
        // 200 records make 25 pages. Page 18 starts at 17 × 8 = 136, and its window 13–23 stays
        // within the last page. On page 25, next stays 25 and the window is moved back to 15–25.
        assertPage(new Page(18, 200L), 25, 136, 17, 19, 25, 13, 23);
        assertPage(new Page(25, 200L), 25, 192, 24, 25, 25, 15, 25);
        assertPage(new Page(1, 7L), 1, 0, 1, 1, 1, 1, 1);
    }

    @Test
    public void zeroRecordsGiveNoPages() {
        // With no records there are no pages, so next and last are 0 while prev and the window
        // start stay at 1.
        assertPage(new Page(1, 0L), 0, 0, 1, 0, 0, 1, 0);
    }

    @Test
    public void aCustomPageSizeAndScopeAndARecalculationAfterTheSetters() {
        // 95 records at 20 a page round up to 5 pages, and page 4 starts at 3 × 20 = 60.
        assertPage(new Page(4, 20L, 95L, 4L), 5, 60, 3, 5, 5, 1, 5);

        Page page = new Page();
        page.setCurentPageNo(4L);
        page.setPageRecordCount(20L);
        page.setRecordCount(95L);
        page.setScopeSize(4L);
        // The setters do not recalculate, so calcuate must run before the values are read.
        page.calcuate();
        assertPage(page, 5, 60, 3, 5, 5, 1, 5);
    }
}
