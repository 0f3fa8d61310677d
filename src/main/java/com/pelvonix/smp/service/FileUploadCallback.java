/*
 * Empty upload-result hook; subclasses override onUploadOK to receive outcomes.
 */
package com.pelvonix.smp.service;

public class FileUploadCallback {

    public void onUploadOK(boolean success, String imageId, int item) {
    }
}
