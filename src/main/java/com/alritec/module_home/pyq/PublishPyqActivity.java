/*
 * Lets the user compose a feed post of text plus one kind of media (a sound recording, a video, or
 * a set of images) and publish it. Pickers, the camera, the record dialog and the image grid's
 * callbacks write into soundPath, videoPath and selectedImages, and each change ends in
 * refreshViewState, which derives publishType from those fields and shows the matching preview.
 * Submitting first uploads a video or the images through QiniuUploader, then publish sends
 * content, type, URL list, size and duration in one request and closes the screen on success. A
 * loading dialog is shown from submit until the upload or request ends.
 */
package com.alritec.module_home.pyq;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_dialog.CommonRecordDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_base.widget.TyVideoView;
import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_home.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.yunxin.kit.chatkit.ui.page.CommonWatchVideoActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishPyqActivity extends BaseAc implements View.OnClickListener {
    private ImageView ivSound, ivPhoto, ivVideo;
    private ConstraintLayout selectTypeLayout;
    private LinearLayout soundLayout;
    private ImageView ivCamera;
    private EditText contentEdit;
    private TextView textNumTv, rightTv;
    private TyVideoView videoView;
    private RecyclerView picRecycler;
    private PublishPyqImgAdapter imgAdapter;
    /**
     * Images chosen so far, in display and upload order; the grid adapter is handed this list
     * after every change and appends its own add tile.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String soundPath = "";
    private String videoPath = "";
    /**
     * duration is shared by the sound and video paths: it is sent as sec and also passed to the
     * video player.
     */
    private int videoHeight = 0, videoWidth = 0, duration = 0;
    private TySoundView soundView;
    private TextView recordAgainTv;
    private ImageView deleteRecordIv;
    private String contentText = "";
    /**
     * 0 text only, 1 video, 2 images, 3 sound; the pickers never set it directly, refreshViewState
     * recomputes it from the media fields.
     */
    private int publishType = 0;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, PublishPyqActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in-from-bottom animation applies to this launch;
        // finish mirrors it with the slide-out.
        overridePendingTransition(R.anim.translate_bottom_in, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.translate_bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_pyq;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds previews and submit state on each return, e.g. after a picker or the video
        // player closes.
        refreshViewState();
    }

    /**
     * Hides every preview, then shows one by priority sound, video, images; if both a recording
     * and a video are set, the recording wins and type 3 is used. With nothing chosen the photo
     * and video buttons come back and type 0 is used.
     */
    private void refreshViewState() {
        updateSubmitState();
        ivPhoto.setVisibility(View.GONE);
        ivVideo.setVisibility(View.GONE);
        picRecycler.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(soundPath)) {
            publishType = 3;
            soundLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(videoPath)) {
            publishType = 1;
            videoView.setVisibility(View.VISIBLE);
        } else if (selectedImages.size() > 0) {
            publishType = 2;
            picRecycler.setVisibility(View.VISIBLE);
        } else {
            publishType = 0;
            ivPhoto.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            findViewById(R.id.rlLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void updateSubmitState() {
        // Submit is enabled when any media or any text exists; TextUtils.isEmpty only checks
        // length, so text of spaces alone counts as content.
        if (!TextUtils.isEmpty(soundPath) || !TextUtils.isEmpty(videoPath) || selectedImages.size() > 0 || !TextUtils.isEmpty(contentText)) {
            rightTv.setEnabled(true);
        } else {
            rightTv.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        imgAdapter = new PublishPyqImgAdapter(this);
        imgAdapter.setActionListener(new PublishPyqImgAdapter.ImageActionListener() {
            @Override
            public void onAddClick() {
                pickImages();
            }

            @Override
            public void onRemoveClick(int position) {
                // position comes from the adapter and indexes selectedImages directly, because the
                // add tile sits after every real image and has no visible close icon.
                selectedImages.remove(position);
                imgAdapter.setImages(selectedImages);
                refreshViewState();
            }
        });
        contentEdit = (EditText) findViewById(R.id.et_content);
        ivSound = (ImageView) findViewById(R.id.iv_sound);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        soundLayout = (LinearLayout) findViewById(R.id.ll_sound);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        textNumTv = (TextView) findViewById(R.id.tv_text_num);
        picRecycler = (RecyclerView) findViewById(R.id.rv_pic);
        selectTypeLayout = (ConstraintLayout) findViewById(R.id.ll_select_type);
        videoView = (TyVideoView) findViewById(R.id.video_view);
        rightTv = (TextView) findViewById(R.id.right_tv);
        soundView = findViewById(R.id.sound_view);
        deleteRecordIv = findViewById(R.id.iv_delete_record);
        recordAgainTv = findViewById(R.id.tv_record_again);
        videoView.setOnClickListener(this);
        videoView.setCloseLisener(this::onVideoClosed);
        // Four columns, matching the span count of 4 given to the spacing decoration below; the
        // two must change together.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        picRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(4.0F), false));
        picRecycler.setAdapter(imgAdapter);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentText = s.toString();
                // Shows the current length against 300, e.g. 12 characters gives 12/300.
                textNumTv.setText(contentText.length() + "/300");
                updateSubmitState();
            }
        });
        ivPhoto.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        deleteRecordIv.setOnClickListener(this);
        recordAgainTv.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
    }

    /**
     * Clearing the path lets refreshViewState fall back to images or text-only; the cover is reset
     * so the old frame is not shown.
     */
    private void onVideoClosed(View v) {
        videoPath = "";
        videoView.loadCover("");
        refreshViewState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera) {
            // The camera result is handled in pickImageWithPicker, which may set either a video or
            // images.
            DialogHelper.requestPermissions(PublishPyqActivity.this, "相机权限申请",
                    "拍照需获取设备相机权限，不授权将无法使用此功能。", new DialogHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            pickImageWithPicker();
                        }

                        @Override
                        public void onDenied() {
                        }
                    }, Manifest.permission.CAMERA);
        }
        if (id == R.id.iv_photo) {
            pickImages();
        }

        if (id == R.id.iv_video) {
            pickVideo();
        }

        if (id == R.id.iv_sound) {
            // Records up to 30 seconds; tv_record_again uses the same limit and its result
            // replaces soundPath.
            recordSound(30);
        }

        if (id == R.id.right_tv) {
            // Same condition as updateSubmitState, checked again at click time.
            if (TextUtils.isEmpty(soundPath) && TextUtils.isEmpty(videoPath) && selectedImages.size() <= 0 && TextUtils.isEmpty(contentText)) {
                ToastUtil.show(this, "请输入文字或者选择图片");
                return;
            }
            submitPublish();
        }

        if (id == R.id.iv_delete_record) {
            soundPath = "";
            duration = 0;
            refreshViewState();
        }

        if (id == R.id.tv_record_again) {
            recordSound(30);
        }
        if (id == R.id.video_view) {
            // duration here is the last value set by pickVideo or by a recording.
            CommonWatchVideoActivity.launch(this, videoPath, duration);
        }
    }

    private void recordSound(int maxSeconds) {
        // Recording is refused while RoomChatManager reports a non-empty room id.
        if (!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())) {
            ToastUtil.show(this, "房间中，请退出后使用~");
            return;
        }
        DialogHelper.requestPermissions(PublishPyqActivity.this, "麦克风权限申请",
                "为了发送语音消息、语音通话或连麦功能目的，需获取麦克风权限，不授权将无法使用上述功能。", new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        CommonRecordDialog recordDialog = new CommonRecordDialog(maxSeconds);
                        // The lambda's duration parameter shadows the field, hence the qualified
                        // PublishPyqActivity.this.duration assignment.
                        recordDialog.setUploadListener((path, duration) -> {
                            recordDialog.dismiss();
                            soundPath = path;
                            PublishPyqActivity.this.duration = duration;
                            soundView.setPath(path);
                            soundView.setDuration(duration);
                            refreshViewState();
                        });
                        recordDialog.show2(getSupportFragmentManager());
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }


    private void pickImageWithPicker() {
        // Only the first returned item decides the kind: if it is a video its path becomes
        // videoPath and the rest are ignored; otherwise all returned items are appended.
        ImagePicker.takePhoto(this, null, true, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        // 处理选择的图片
                        if (images.size() > 0) {
                            String path = images.get(0).getPath();
                            if (images.get(0).isVideo()) {
                                videoPath = path;
                                videoView.loadCover(videoPath);
                            } else {
                                selectedImages.addAll(images);
                                imgAdapter.setImages(selectedImages);
                            }
                            refreshViewState();
                        }
                    }
                });
    }

    private void pickImages() {
        // selectedImages is passed as the current selection; results from the callback are
        // appended to it rather than replacing it.
        PhotoPicker.getInstance().pickMoreImages(this, selectedImages, new PhotoPicker.ImageListCallback() {
            @Override
            public void onSelected(List<ImageItem> images) {
                // 处理选择的图片
                if (images.size() > 0) {
                    String path = images.get(0).getPath();
                    if (images.get(0).isVideo()) {
                        videoPath = path;
                        videoView.loadCover(videoPath);
                    } else {
                        selectedImages.addAll(images);
                        imgAdapter.setImages(selectedImages);
                    }
                    refreshViewState();
                }
            }
        });
    }

    /**
     * Upload results keyed by image index, so completions arriving in any order can be put back in
     * grid order.
     */
    private SparseArray<String> uploadedUrls = new SparseArray<>();
    /**
     * Dimensions of the first image or of the picked video, sent as width and height.
     */
    public int imageWidth, imageHeight;

    /**
     * Uploads what publishType needs, then calls publish with the URL list: types 0 and 3 publish
     * at once, type 1 uploads one video, type 2 starts one upload per image without waiting for
     * the previous one.
     */
    private void submitPublish() {
        showLoadingDialog();
        ArrayList<String> urls = new ArrayList<>();
        if (publishType == 0) {
            publish(urls);
            return;
        } else if (publishType == 1) {
            uploadVideo(videoPath, new UploadCallback() {
                @Override
                public void onUploadSuccess(int index, String imageUrl) {
                    urls.add(imageUrl);
                    publish(urls);
                }

                @Override
                public void onUploadFailed() {
                    hideLoadingDialog();
                }
            });
        } else if (publishType == 2) {
            if (selectedImages.size() > 0) {
                uploadedUrls.clear();
                int index = 0;
                for (ImageItem item : selectedImages) {
                    if (index == 0) {
                        // Only the first image's size is sent for the whole post.
                        imageWidth = item.width;
                        imageHeight = item.height;
                    }
                    uploadImage(index, item.getPath(), new UploadCallback() {
                        @Override
                        public void onUploadSuccess(int index, String imageUrl) {
                            // With three images finishing in the order 2, 0, 1, the array holds
                            // one then two entries, and on the third callback the loop reads
                            // indices 0, 1, 2, so urls keeps the grid order.
                            uploadedUrls.put(index, imageUrl);

                            // 当所有图片都已成功上传后按顺序发布
                            if (uploadedUrls.size() >= selectedImages.size()) {
                                for (int i = 0; i < selectedImages.size(); i++) {
                                    urls.add(uploadedUrls.get(i));
                                }

                                publish(urls);
                            }
                        }

                        @Override
                        public void onUploadFailed() {
                            // A failed image hides the dialog; publish is not reached because the
                            // result count never reaches the image count.
                            hideLoadingDialog();
                        }
                    });
                    index++;
                }
            } else {
                hideLoadingDialog();
            }
        } else if (publishType == 3) {
            // The sound path is sent as is, with no upload step in this method.
            urls.add(soundPath);
            publish(urls);
        }
    }


    /**
     * Sends one request with content, type, urls, width, height and sec; width and height keep
     * whatever the last image or video pick stored, and stay 0 if none did.
     */
    public void publish(ArrayList<String> urls) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("content", contentText);
        map.put("type", publishType);
        map.put("urlList", urls);
        map.put("width", imageWidth);
        map.put("height", imageHeight);
        map.put("sec", duration);
        (ServiceProvider.getLiveApi().publishFeed(RequestBodies.create(map)))
                .observe(PublishPyqActivity.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response body is not inspected; any success shows a toast and closes
                        // the screen.
                        handleResponse((ApiResponse<Boolean>) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> data) {
                        ToastUtil.show(PublishPyqActivity.this, "发布成功");
                        PublishPyqActivity.this.finish();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(PublishPyqActivity.this, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the loading dialog shown by submitPublish once the request
                        // completes.
                        hideLoadingDialog();
                    }
                }));
    }

    private void uploadImage(int index, String imagePath, UploadCallback callback) {
        // The index is captured and handed back so submitPublish can place the URL at the image's
        // position.
        QiniuUploader.getInstance().uploadImage(this, imagePath, 2, new QiniuUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                callback.onUploadSuccess(index, url);
            }

            @Override
            public void onFailed() {
                callback.onUploadFailed();
            }
        });
    }

    private void uploadVideo(String videoPath, UploadCallback callback) {
        QiniuUploader.getInstance().uploadFile(this, videoPath, 5, new QiniuUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                // A single video always reports index 0.
                callback.onUploadSuccess(0, url);
            }

            @Override
            public void onFailed() {
                callback.onUploadFailed();
            }
        }, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6001 returns a video path with width and height in the w and h extras; a
        // missing w or h becomes 0.
        if (requestCode == 6001 && data != null) {
            videoPath = data.getStringExtra("path");
            videoWidth = data.getIntExtra("w", 0);
            videoHeight = data.getIntExtra("h", 0);
            videoView.loadCover(videoPath);
            refreshViewState();
        }
    }

    private void pickVideo() {
        // Takes the first picked item as the video, copying its size into imageWidth and
        // imageHeight, which publish sends, and its duration truncated to int.
        PhotoPicker.getInstance().pickImages(this, new PhotoPicker.ImageListCallback() {
            @Override
            public void onSelected(List<ImageItem> images) {
                if (images.size() > 0) {
                    String path = images.get(0).getPath();
                    videoPath = path;
                    imageWidth = images.get(0).width;
                    imageHeight = images.get(0).height;
                    duration = (int) images.get(0).duration;
                    videoView.loadCover(videoPath);
                    refreshViewState();
                }
            }
        });
    }

    /**
     * Bridges QiniuUploader callbacks to submitPublish; index is the item's position in
     * selectedImages, or 0 for the video.
     */
    interface UploadCallback {
        void onUploadSuccess(int index, String imageUrl);

        void onUploadFailed();
    }
}
