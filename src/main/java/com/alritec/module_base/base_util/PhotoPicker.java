/*
 * Wraps the ImagePicker library behind a lazily created singleton. Each pick method configures a
 * multi-select builder around ImagePickerPresenter and hands the result to one of two callbacks: a
 * single path, or the list of chosen ImageItems. The single-path flows read only the first
 * returned item. The multi-image flows cap the total at nine by subtracting what the caller
 * already holds and passing those items as a shield list. The class also exposes request and
 * result code constants, permission names and a crop directory path built from the external
 * storage root.
 */
package com.alritec.module_base.base_util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.alritec.module_base.widget.ImagePickerPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_ALBUM = 1001;
    public static final int RESULT_CODE_200 = 200;
    public static final int RESULT_CODE_201 = 201;
    public static final int RESULT_CODE_202 = 202;
    public static final int RESULT_CODE_203 = 203;
    public static final int RESULT_CODE_204 = 204;
    public static final int RESULT_CODE_205 = 205;

    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public String getCropDirectory() {
        return cropDirectory;
    }

    /**
     * The path is computed once, when the singleton is built, as the external storage root's
     * absolute path plus "/crop".
     */
    private String cropDirectory =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/crop";

    private static PhotoPicker instance;

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    private static File createCropFile(Context context) {
        // The name is always crop.jpg, in the app-specific pictures directory. mkdir creates only
        // the last missing directory level.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "crop.jpg");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }

        return file;
    }

    public void setCropEnabled(Activity activity, boolean enable){

    }

    public interface ImagePathCallback {
        void onSelected(String path);
    }


    public interface ImageListCallback {
        void onSelected(List<ImageItem> images);
    }

    public void pickImagePath(Activity activity,ImagePathCallback onSelectPhotoListener) {

        // Allows one item at most in a four-column grid, with the camera entry shown. The callback
        // receives the first item's path.
        ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(1)
                .setColumnCount(4)
                .showCamera(true)
                .pick(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        // Reads index 0 only, assuming the library reports at least one item.
                        String originPath = arrayList.get(0).getPath();
                        onSelectPhotoListener.onSelected(originPath);
                    }

                });


    }

    public void pickCroppedImagePath(Activity activity,ImagePathCallback onSelectPhotoListener) {

        // Sets up a square crop of a single still image: image MIME types with GIF filtered out,
        // preview on, original off, no earlier selection and no shield list.
        ImagePicker.withMulti(new ImagePickerPresenter())
                .setCropRatio(1, 1)
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(new MimeType[]{MimeType.GIF})
                .showCamera(true)
                .setPreview(true)
                .setSinglePickImageOrVideoType(true)
                .setVideoSinglePick(true)
                .setOriginal(false)
                .setSinglePickWithAutoComplete(true)
                .cropSaveInDCIM(false)
                .setSelectMode(0)
                .setLastImageList((ArrayList) null)
                .setShieldList((ArrayList) null)
                .crop(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> imageItems) {
                        // Reads getCropUrl() instead of the getPath() used in pickImagePath. An
                        // empty list throws here too.
                        String originPath = imageItems.get(0).getCropUrl();
                        onSelectPhotoListener.onSelected(originPath);
                    }
                });
    }

    public void pickMoreImages(Activity activity, ArrayList<ImageItem> imageItems,ImageListCallback onSelectPhotoListener) {

        // The remaining slots are nine minus what the caller holds, so 3 existing items allow 6
        // more. The existing items are passed as the shield list.
        ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(9 - imageItems.size())
                .setColumnCount(4)
                .showCamera(true)
                .setShieldList(imageItems)
                .mimeTypes(MimeType.ofImage())
                .pick(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        // The list passed on holds only what the library returned this time. It is
                        // not merged with the caller's existing items.
                        onSelectPhotoListener.onSelected(arrayList);

                    }

                });
    }

    public void pickImages(Activity activity,ImageListCallback onSelectPhotoListener) {

        // Offers video MIME types only, one item at most, and forwards the whole result list. No
        // camera option is set here.
        ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.ofVideo())
                .pick(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        onSelectPhotoListener.onSelected(arrayList);
                    }

                });
    }

    public void pickImagesFromPaths(Activity activity, ArrayList<String> paths,ImageListCallback onSelectPhotoListener) {

        ArrayList<ImageItem> imageItems = new ArrayList<>();
        // Each path is wrapped as an ImageItem so the files already chosen can be shielded and
        // counted. For example, two paths leave seven slots.
        for(String path : paths){
            imageItems.add(ImageItem.withPath(activity,path));
        }
        ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(9 - imageItems.size())
                .setColumnCount(4)
                .showCamera(true)
                .setShieldList(imageItems)
                .mimeTypes(MimeType.ofImage())
                .pick(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        onSelectPhotoListener.onSelected(arrayList);

                    }

                });
    }
}
