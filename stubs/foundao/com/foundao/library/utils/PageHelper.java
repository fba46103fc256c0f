// Stand-in for the app maker's library (not served by any registry): page counter for list
// screens (pages start at 1, 20 rows a page) that hands each page's result to its listener.
package com.foundao.library.utils;

import java.util.List;

public class PageHelper<T> {
    private static final int FIRST_PAGE = 1;
    private static final int MAX_PAGE_SIZE = 20;

    private final PageListener<T> mListener;
    private int mCurrentPage = FIRST_PAGE;

    public interface PageListener<T> {
        void onFirstPage(List<T> data);

        void onNextPage(List<T> data);

        void onEmptyData();

        void onNextEmptyData();
    }

    public PageHelper(PageListener<T> listener) {
        mListener = listener;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getMaxPageSize() {
        return MAX_PAGE_SIZE;
    }

    public void nextPage() {
        mCurrentPage++;
    }

    public void resetPage() {
        mCurrentPage = FIRST_PAGE;
    }

    /**
     * Page 1: onFirstPage, or onEmptyData for a null or empty list. Later pages: onNextPage, or
     * onNextEmptyData.
     */
    public void handleResult(List<T> data) {
        boolean empty = data == null || data.isEmpty();
        if (mCurrentPage == FIRST_PAGE) {
            if (empty) {
                mListener.onEmptyData();
            } else {
                mListener.onFirstPage(data);
            }
        } else {
            if (empty) {
                mListener.onNextEmptyData();
            } else {
                mListener.onNextPage(data);
            }
        }
    }
}
