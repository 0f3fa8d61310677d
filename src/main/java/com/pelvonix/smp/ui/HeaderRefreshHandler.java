/*
 * Header refresh listener that responds to a header refresh by calling showFooterPull on the
 * PullToRefreshView it was built with.
 */
package com.pelvonix.smp.ui;

class HeaderRefreshHandler implements PullToRefreshView.HeaderRefreshListener
{

    final PullToRefreshView view;

    HeaderRefreshHandler(PullToRefreshView view)
    {
        this.view = view;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView refreshView)
    {
        view.showFooterPull();
    }
}
