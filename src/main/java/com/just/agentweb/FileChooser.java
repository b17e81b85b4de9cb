/*
 * Mutable holder for one file-choosing request. It keeps a mode, accept types, an intent, a URI,
 * three AgentActionFragment callbacks and a request code. Setters and getters only store and
 * return fields. of() is the only factory, and setRequestCode alone returns this for chaining.
 */
package com.just.agentweb;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

public final class FileChooser {
    /**
     * Mode values 1 to 4; setMode stores any int without checking it against these.
     */
    public final static transient int MODE_OPEN = 1;
    public final static transient int MODE_OPEN_MULTIPLE = 2;
    public final static transient int MODE_GET_CONTENT = 3;
    public final static transient int MODE_SAVE = 4;

    /**
     * Starts empty; getAcceptTypes returns this list itself, so callers who change it change the
     * chooser.
     */
    private ArrayList<String> acceptTypes = new ArrayList<>();
    private int mode;
    private Intent intent;
    private Uri uri;
    private AgentActionFragment.PermissionCallback permissionCallback;
    private AgentActionFragment.ResultCallback resultCallback;
    private AgentActionFragment.ActionCallback callback;
    private int requestCode;

    public static FileChooser of(String[] acceptTypes) {
         // Defaults to MODE_OPEN and copies the array into a new ArrayList, so later changes to
         // the array do not reach the chooser. A null array throws NullPointerException from
         // Arrays.asList.
         FileChooser fileChooser=new FileChooser();
        fileChooser.setMode(MODE_OPEN);
        fileChooser.setAcceptTypes(new ArrayList<>(Arrays.asList(acceptTypes)));
        return fileChooser;
    }

    public ArrayList<String> getAcceptTypes() {
        return acceptTypes;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPermissionCallback(AgentActionFragment.PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public void setResultCallback(AgentActionFragment.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setCallback(AgentActionFragment.ActionCallback callback) {
        this.callback = callback;
    }

    public void setAcceptTypes(ArrayList<String> acceptTypes) {
        // Keeps the caller's list reference, unlike the String[] overload below, which copies.
        this.acceptTypes = acceptTypes;
    }

    public int getMode() {
        return mode;
    }

    public FileChooser setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void setAcceptTypes(String[] acceptTypes) {
        this.acceptTypes = new ArrayList<>(Arrays.asList(acceptTypes));
    }

    public AgentActionFragment.ActionCallback getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public AgentActionFragment.ResultCallback getResultCallback() {
        return resultCallback;
    }

    public AgentActionFragment.PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    public Intent getIntent() {
        return intent;
    }

    public Uri getUri() {
        return uri;
    }
}
