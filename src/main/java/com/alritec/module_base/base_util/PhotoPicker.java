package com.alritec.module_base.base_util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.alritec.module_base.widget.ImagePickerPresenter;
import com.ypx.imagepicker.O00000Oo_2;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.O00000o0_2;
import com.ypx.imagepicker.data.O00000o_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton wrapper that builds image picker requests with ImagePickerPresenter and passes the
 * selection to a caller callback.
 */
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
     * Resolved once, when the single instance is created, from the external storage root.
     */
    private String cropDirectory =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/crop";

    private static PhotoPicker instance;

    private PhotoPicker() {
    }

    /**
     * Lazily creates the one instance on first call. Later calls return the same object.
     */
    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    /**
     * The file lives under the app's external Pictures directory. mkdir creates only the direct
     * parent, and its result is ignored.
     */
    private static File createCropFile(Context context) {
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

        O00000Oo_2.O00000Oo(new ImagePickerPresenter())
                .O000000o(1)
                .O00000o0(4)
                .O00000Oo(true)
                .O000000o(activity, new O00000o_2() {
                    @Override
                    public void O000000o(ArrayList<ImageItem> arrayList) {
                        // Only the first selected item is read, so an empty list would throw
                        // IndexOutOfBoundsException.
                        String originPath = arrayList.get(0).O00000oo();
                        onSelectPhotoListener.onSelected(originPath);
                    }

                });


    }

    public void pickCroppedImagePath(Activity activity,ImagePathCallback onSelectPhotoListener) {

        O00000Oo_2.O00000Oo(new ImagePickerPresenter())
                .O000000o(1, 1)
                .O000000o(1)
                .O00000o0(4)
                .O00000Oo(O00000o0_2.O00000o())
                .O00000Oo(new O00000o0_2[]{O00000o0_2.GIF})
                .O00000Oo(true)
                .O0000O0o(true)
                .O00000oo(true)
                .O00000o(true)
                .O000000o(false)
                .O0000OOo(true)
                .O0000Oo0(false)
                .O00000Oo(0)
                .O00000Oo((ArrayList) null)
                .O000000o((ArrayList) null)
                .O00000Oo(activity, new O00000o_2() {
                    @Override
                    public void O000000o(ArrayList<ImageItem> imageItems) {
                        // Reads O0000o0() instead of the O00000oo() used in pickImagePath. An
                        // empty list throws here too.
                        String originPath = imageItems.get(0).O0000o0();
                        onSelectPhotoListener.onSelected(originPath);
                    }
                });
    }

    /**
     * imageItems must not be null, because its size is read before the picker opens.
     */
    public void pickMoreImages(Activity activity, ArrayList<ImageItem> imageItems,ImageListCallback onSelectPhotoListener) {

        O00000Oo_2.O00000Oo(new ImagePickerPresenter())
                .O000000o(9 - imageItems.size())
                .O00000o0(4)
                .O00000Oo(true)
                .O000000o(imageItems)
                .O00000Oo(O00000o0_2.O00000o())
                .O000000o(activity, new O00000o_2() {
                    @Override
                    public void O000000o(ArrayList<ImageItem> arrayList) {
                        onSelectPhotoListener.onSelected(arrayList);

                    }

                });
    }

    public void pickImages(Activity activity,ImageListCallback onSelectPhotoListener) {

        O00000Oo_2.O00000Oo(new ImagePickerPresenter())
                .O000000o(1)
                .O00000o0(4)
                .O00000Oo(O00000o0_2.O00000oO())
                .O000000o(activity, new O00000o_2() {
                    @Override
                    public void O000000o(ArrayList<ImageItem> arrayList) {
                        onSelectPhotoListener.onSelected(arrayList);
                    }

                });
    }

    /**
     * Each path becomes an ImageItem first, so the same count rule as pickMoreImages applies. For
     * example, 2 paths give 9 - 2 = 7, and an empty list gives 9.
     */
    public void pickImagesFromPaths(Activity activity, ArrayList<String> paths,ImageListCallback onSelectPhotoListener) {

        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for(String path : paths){
            imageItems.add(ImageItem.O000000o(activity,path));
        }
        O00000Oo_2.O00000Oo(new ImagePickerPresenter())
                .O000000o(9 - imageItems.size())
                .O00000o0(4)
                .O00000Oo(true)
                .O000000o(imageItems)
                .O00000Oo(O00000o0_2.O00000o())
                .O000000o(activity, new O00000o_2() {
                    @Override
                    public void O000000o(ArrayList<ImageItem> arrayList) {
                        onSelectPhotoListener.onSelected(arrayList);

                    }

                });
    }
}
