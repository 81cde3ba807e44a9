/*
 * Publishes a post of text and a topic with up to nine images or one video. Media arrive in
 * onActivityResult from PaiSheActivity or the gallery picker, filling list for images, or video
 * and coverPath for a video, while photo tracks which kinds may still be added. The top-bar button
 * validates input, then either faBuTu posts the image files in one request, or beginUpload fetches
 * a signature, upVideo sends the file through TXUGCPublish and upServer posts the returned URLs.
 * The fa flag allows one request at a time, and the button stays disabled while a path runs.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ImageDeleteAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.videoupload.TXUGCPublish;
import com.alrolio.mo.utils.videoupload.TXUGCPublishTypeDef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FaBuActivity extends BaseActivity implements View.OnClickListener, AdapterClickListener {
	private EditText editText;
	private ImageView shanImage;
	private ImageView iv_enable;//上传视频的进度
	private ImageView shiImage;
	private FrameLayout shiLayout;
	private RecyclerView recyclerView;

	private LinearLayout huaLayout;
	private TextView huaText;
	private TextView faText;

	private ImageDeleteAdapter adapter;
	/**
	 * Images chosen so far, in display order; the adapter shows this same list and its size limits
	 * further picks.
	 */
	private List<LocalMedia> list = new ArrayList<>();
	private String bitmap;
	private String video;
	private String coverPath;
	private String content;
	private String htId;
	private int type;//1  图片   2 视频
	private boolean choosePic;
	/**
	 * Upper bound on images; gallery picks ask only for what is left of it.
	 */
	private int maxImgCount = 9;
	private final int PAI_SHE = 10001;
	private final int HUA_TI = 10002;
	private int duration;//发布视频的时候使用多长时间的
	private TXUGCPublish mVideoPublish;
	/**
	 * Set to 0 once a camera photo is added and back to 2 when the video or the last image is
	 * removed; it is passed to faBuDialog and PaiSheActivity.
	 */
	private int photo = 2;//0 图片    1 视频   2 可以发布视频    图片
	/**
	 * Set while a publish request is outstanding; each publish method checks it and, if set, only
	 * shows the loading dialog again.
	 */
	private boolean fa = false;

	@Override
	public void initView() {
		faText = (TextView) getTopView(2);

		editText = (EditText) findViewById(R.id.et_fa_quan);
		shiImage = (ImageView) findViewById(R.id.iv_fa_shi);
		shanImage = (ImageView) findViewById(R.id.iv_fa_del);
		shiLayout = (FrameLayout) findViewById(R.id.fl_fa_shi);
		recyclerView = (RecyclerView) findViewById(R.id.rv_fa_quan);

		huaLayout = (LinearLayout) findViewById(R.id.ll_fa_hua);
		huaText = (TextView) findViewById(R.id.tv_fa_hua_ti);

		iv_enable = (ImageView) findViewById(R.id.iv_enable);

	}

	@Override
	public void initData() {
		setPageTitle(getResources().getString(R.string.releasrDyn));
		faText.setText(getResources().getString(R.string.release));
		faText.setVisibility(View.VISIBLE);
		// type 1 opens with the image grid; any other value, including the default 0 when the
		// extra is absent, shows the single slot.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			shiLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			shiLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		// 10 is the fallback handed to CommonUtil.getInt; the value caps video length for both the
		// camera screen and the gallery.
		duration = CommonUtil.getInt(UserInfoUtils.getUserInfo(mInstance, "duration"), 10);
		// The slot is a third of the screen width less 60dp, matching the three-column grid: on a
		// 1080px screen where 60dp is 180px, it is 300px square.
		int widthPx = ScreenUtils.getScreenWidth(mInstance) - ScreenUtils.dip2px(mInstance, 60);
		int perWidth = widthPx / 3;
		shiImage.setLayoutParams(new FrameLayout.LayoutParams(perWidth, perWidth));
		adapter = new ImageDeleteAdapter(FaBuActivity.this, list, maxImgCount);
		recyclerView.setLayoutManager(new GridLayoutManager(FaBuActivity.this, 3));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_fa_bu;
	}

	@Override
	public void initListeners() {
		faText.setOnClickListener(this);
		shiImage.setOnClickListener(this);
		shanImage.setOnClickListener(this);
		huaLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Removes the picker's cached files before the activity goes away.
		PictureFileUtils.deleteCacheDirFile(mInstance);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_base_menu:
				content = editText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast(mInstance, getResources().getString(R.string.shuruneirong));
				} else if (TextUtils.isEmpty(htId)) {
					ToastUtils.showToast(mInstance, getResources().getString(R.string.xuanhuati));
				} else {
					// The image path is taken when the screen was opened for images or any image
					// is already in list; otherwise the post is treated as a video.
					if (type == 1 || list.size() > 0) {//图片
						if (list.size() == 0) {
							ToastUtils.showToast(mInstance, getResources().getString(R.string.please_selectimg));
							break;
						}
						// Disabled before sending so repeated taps can't start a second publish;
						// the callbacks enable it again.
						faText.setEnabled(false);
						faBuTu();
					} else { //视频
						if (TextUtils.isEmpty(video)) {
							ToastUtils.showToast(mInstance, getResources().getString(R.string.please_selectimg));
							break;
						}
						faText.setEnabled(false);
						beginUpload();
					}
				}
				break;
			case R.id.ll_fa_hua:
				startActivityForResult(new Intent(mInstance, TianJiaHuaTiActivity.class), HUA_TI);
				break;
			case R.id.iv_fa_shi://图片或视频
				// Once a video is chosen the slot no longer opens the dialog; the delete icon must
				// clear it first.
				if (!TextUtils.isEmpty(video)) {//if中代表的是视频，不可以更改了
					return;
				}
				DialogUtils.faBuDialog(mInstance, photo, new DialogClickListener() {
					@Override
					public void click(int which) {
						// Choice 0 records with PaiSheActivity using photo and the duration limit,
						// 1 picks images from the gallery, 2 picks one video of at most duration
						// seconds.
						switch (which) {
							case 0:
								Intent intent = new Intent(mInstance, PaiSheActivity.class);
								intent.putExtra("type", photo);
								intent.putExtra("duration", duration);
								startActivityForResult(intent, PAI_SHE);
								break;
							case 1:
								choosePic = true;
								// Only the remaining room is offered: with 4 images in list, at
								// most 5 more can be picked.
								PictureSelector.create(mInstance)
										.openGallery(PictureMimeType.ofImage())
										.isCamera(false)
										.maxSelectNum(maxImgCount - list.size())
										.compress(true)
										.minimumCompressSize(100)
										.forResult(PictureConfig.CHOOSE_REQUEST);
								break;
							case 2:
								choosePic = false;
								PictureSelector
										.create(mInstance)
										.openGallery(PictureMimeType.ofVideo())
										.selectionMode(PictureConfig.SINGLE)
										.videoMaxSecond(duration)
										.isCamera(false)
										.forResult(PictureConfig.CHOOSE_REQUEST);
								break;
						}
					}
				});
				break;
			case R.id.iv_fa_del:
				// Clearing video and resetting photo to 2 opens both image and video choices
				// again.
				bitmap = "";
				video = "";
				photo = 2;
				shiImage.setImageResource(R.mipmap.add_photo);
				shanImage.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, or results without data, are ignored for every request code.
		if (resultCode == RESULT_OK && null != data) {
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
					// Images and video share CHOOSE_REQUEST, so choosePic, set by the dialog
					// choice, tells them apart.
					if (choosePic) {
						if (null != selectList) {
							shiLayout.setVisibility(View.GONE);
							recyclerView.setVisibility(View.VISIBLE);
							// New picks are appended, so earlier ones stay.
							list.addAll(selectList);
							adapter.setImages(list);
							adapter.notifyDataSetChanged();
						}
					} else {
						if (null != selectList) {
							// Single selection means only the first entry is used; a frame of it
							// is saved to a file that becomes the upload cover.
							video = selectList.get(0).getPath();
							Bitmap videoThumb = CommonUtil.getVideoThumb(selectList.get(0).getPath());
							coverPath = CommonUtil.saveBitmapFile(videoThumb);
							shiImage.setImageBitmap(videoThumb);
							shanImage.setVisibility(View.VISIBLE);
						}
					}
					break;
				case PAI_SHE:
					// PaiSheActivity returns a picture path in "bitmap" and, for a recording, a
					// video path in "video"; the picture also serves as the cover.
					bitmap = data.getStringExtra("bitmap");
					video = data.getStringExtra("video");
					coverPath = bitmap;
					// No video means a photo was taken: it joins list with its path as the
					// compress path, which faBuTu later uploads.
					if (null == video) {
						LocalMedia localMedia = new LocalMedia();
						localMedia.setCompressPath(bitmap);
						list.add(localMedia);
						photo = 0;//必须选择图片
						shiLayout.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						adapter.setImages(list);
						adapter.notifyDataSetChanged();
					} else {
						Glide.with(mInstance.getApplicationContext())
								.load(bitmap)
								.apply(OptionsUtils.defaultOptions())
								.into(shiImage);
						shanImage.setVisibility(View.VISIBLE);
					}
					break;
				case HUA_TI:
					// Keeps the chosen topic id for the request and shows its name.
					htId = data.getStringExtra("id");
					String name = data.getStringExtra("name");
					huaText.setText(name);
					break;
			}

		}

	}

	private void faBu() {
		if (fa) {
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
		} else {
			fa = true;
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
			HttpParams params = new HttpParams();
			params.put("id", userid);
			params.put("content", content);
			params.put("topic", htId);
			OkGo.post("http://api.example//api/Zone/publish")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							ViewUtils.cancelLoadingDialog();
							fa = false;
							ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
						}

						@Override
						public void onSuccess(String s, Call call, Response response) {
							ViewUtils.cancelLoadingDialog();
							if (null != response) {
								try {
									Gson gson = new Gson();
									BaseBean baseBean = gson.fromJson(s, BaseBean.class);
									ToastUtils.showToast(mInstance, baseBean.getMsg());
									if ("true".equals(baseBean.getSuccess())) {
										finish();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}

	@Override
	public void refresh() {

	}

	@Override
	public void onAdapterClick(int position, View v, int code) {
		// Code 2 with position -1 is the adapter's add tile and offers only the camera and
		// image-gallery choices; any other code removes the image at position.
		if (code == 2) {
			if (position == -1) {//添加
				DialogUtils.faBuDialog(mInstance, photo, new DialogClickListener() {
					@Override
					public void click(int which) {
						switch (which) {
							case 0:
								Intent intent = new Intent(mInstance, PaiSheActivity.class);//照图或者照视频
								intent.putExtra("type", photo);
								startActivityForResult(intent, PAI_SHE);
								break;
							case 1:
								choosePic = true;
								PictureSelector.create(mInstance)
										.openGallery(PictureMimeType.ofImage())
										.isCamera(false)
										.maxSelectNum(maxImgCount - list.size())
										.compress(true)
										.minimumCompressSize(100)
										.forResult(PictureConfig.CHOOSE_REQUEST);
								break;
						}
					}
				});
			}
		} else {
			list.remove(position);
			adapter.setImages(list);
			adapter.notifyDataSetChanged();
			// With the last image gone the screen returns to the empty slot and allows video
			// again.
			if (list.size() == 0) {
				photo = 2;//可以选择视频或者图片
				shiLayout.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Posts text, topic and each image as a file part: three images give imgcount "3" and parts
	 * imgs0, imgs1 and imgs2.
	 */
	private void faBuTu() {
		if (fa) {
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
		} else {
			fa = true;
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
			HttpParams params = new HttpParams();
			params.put("id", userid);
			params.put("content", content);
			params.put("topic", htId);
			params.put("imgcount", "" + list.size());
			for (int i = 0; i < list.size(); i++) {
				// Every entry needs a compress path: camera entries set it directly and gallery
				// picks are made with compression on.
				File file = new File(list.get(i).getCompressPath());
				params.put("imgs" + i, file);
			}
			OkGo.post("http://api.example//api/pushZone")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							fa = false;
							faText.setEnabled(true);
							ViewUtils.cancelLoadingDialog();
							ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
						}

						@Override
						public void onSuccess(String s, Call call, Response response) {
							ViewUtils.cancelLoadingDialog();
							fa = false;
							faText.setEnabled(true);
							if (null != response) {
								try {
									Gson gson = new Gson();
									BaseBean baseBean = gson.fromJson(s, BaseBean.class);
									ToastUtils.showToast(mInstance, baseBean.getMsg());
									if ("true".equals(baseBean.getSuccess())) {
										finish();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}


	/**
	 * First step of a video post: asks the server for an upload signature for this user; on a
	 * "true" reply the obj string in the body goes to upVideo.
	 */
	private void beginUpload() {
		if (fa) {
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
		} else {
			fa = true;
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
			iv_enable.setVisibility(View.VISIBLE);
			OkGo.post("http://api.example//api/Live/uploadVideoSign")
					.params("id", userid)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							fa = false;
							faText.setEnabled(true);
							iv_enable.setVisibility(View.GONE);
							ViewUtils.cancelLoadingDialog();
							ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
						}

						@Override
						public void onSuccess(String s, Call call, Response response) {
							ViewUtils.cancelLoadingDialog();
							// fa is cleared here so the later upServer call is not stopped by its
							// own guard.
							fa = false;
							if (null != response) {
								try {
									Gson gson = new Gson();
									BaseBean baseBean = gson.fromJson(s, BaseBean.class);
									ToastUtils.showToast(mInstance, baseBean.getMsg());
									if ("true".equals(baseBean.getSuccess())) {
										// The same body is parsed twice: as BaseBean for the
										// status, then as raw JSON for the obj signature.
										String signature = new JSONObject(s).getString("obj");
										upVideo(signature);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		}

	}


	private void upVideo(String signature) {
		//业务服务器获取的签名
		if (mVideoPublish == null) {
			// The publisher and its listener are created once and reused for later uploads.
			mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
			mVideoPublish.setAppId(0);
			mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
				@Override
				public void onPublishProgress(long uploadBytes, long totalBytes) {
				}

				@Override
				public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
					Log.d("VideoPublish", result.retCode == 0 ? (result.videoURL + "::" + result.coverURL) : result.descMsg);
					// retCode 0 means the file is uploaded and its URLs are in result, so the post
					// itself can be sent; otherwise the button is freed and the error text shown.
					if (result.retCode == 0) {//如果视频上传成功了，我们就可以把服务器用请求参数上传到自己的服务器了
						upServer(result);
					} else {
						faText.setEnabled(true);
						iv_enable.setVisibility(View.GONE);
						ToastUtils.showToast(result.descMsg);
					}
				}
			});
		}
		TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
		param.signature = signature;
		param.videoPath = video;
		// The cover is set only when a thumbnail or photo path exists.
		if (!TextUtils.isEmpty(coverPath)) {
			param.coverPath = coverPath;
		}
		// A non-zero return means the upload did not start; the code is appended to the toast.
		int ret = mVideoPublish.publishVideo(param);
		if (ret != 0) {
			ToastUtils.showToast(getResources().getString(R.string.adderror) + ret);
		}
	}

	/**
	 * Final step of a video post: sends the text read again from the edit box, the topic, and the
	 * video and cover URLs from the upload result.
	 */
	private void upServer(TXUGCPublishTypeDef.TXPublishResult result) {
		if (fa) {
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
		} else {
			fa = true;
			ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
			HttpParams params = new HttpParams();
			params.put("id", userid);
			params.put("content", text(editText));
			params.put("topic", htId);
			params.put("videoUrl", result.videoURL);
			params.put("videoImgUrl", result.coverURL);
			OkGo.post("http://api.example//api/pushZone")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							fa = false;
							ViewUtils.cancelLoadingDialog();
							ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
							iv_enable.setVisibility(View.GONE);
							faText.setEnabled(true);
						}

						@Override
						public void onSuccess(String s, Call call, Response response) {
							ViewUtils.cancelLoadingDialog();
							// The progress image and button are reset before the reply is parsed,
							// so they recover even if parsing fails.
							iv_enable.setVisibility(View.GONE);
							faText.setEnabled(true);
							fa = false;
							if (null != response) {
								try {
									Gson gson = new Gson();
									BaseBean baseBean = gson.fromJson(s, BaseBean.class);
									ToastUtils.showToast(mInstance, baseBean.getMsg());
									if ("true".equals(baseBean.getSuccess())) {
										finish();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}
}
