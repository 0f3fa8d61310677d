/*
 * Links a confirm dialog to the cancel request for one Apply. On confirm it sends the Apply's id
 * through the adapter's presenter, with the adapter as the error callback.
 */
package com.pelvonix.smp.adapter;

import com.pelvonix.smp.model.Apply;

class CancelConfirmListener implements com.pelvonix.smp.view.ConfirmDialog.ConfirmListener {
    final ApplyAdapter adapter;
    final Apply apply;

    CancelConfirmListener(ApplyAdapter adapter, Apply apply) {
        this.adapter=adapter;
        this.apply=apply;
    }

    @Override
    public void onConfirm() {
        adapter.presenter.cancelApply2(apply.getId(), adapter);
    }
}
