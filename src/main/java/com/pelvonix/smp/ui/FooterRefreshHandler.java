/*
 * Footer refresh listener that responds to the start of a footer refresh by putting the owning
 * PullToRefreshView's footer back into its pull state.
 */
package com.pelvonix.smp.ui;

class FooterRefreshHandler implements PullToRefreshView.FooterRefreshListener
{
    
    final PullToRefreshView view;
    
    FooterRefreshHandler(PullToRefreshView view)
    {
        this.view = view;
    }
    
    @Override
    public void onFooterRefresh(PullToRefreshView refreshView)
    {
        view.showFooterPull();
    }
}
