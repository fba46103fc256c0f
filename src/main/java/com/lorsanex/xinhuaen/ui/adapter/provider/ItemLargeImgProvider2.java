/*
 * Binds a large-image row and, when the image-breath setting is on, runs face detection on the
 * loaded cover bitmap. The bitmap is first copied into RGB_565, the format the platform
 * FaceDetector works on. If at least one face is found, the row is pinned, given a scale animation
 * and has its face overlay filled with one box per detected face. The detector runs twice per
 * image: once to decide whether any face exists, and once to build the boxes.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.media.FaceDetector.Face;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.foundao.library.manager.ConfigManager;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.widget.faceDetector.FaceView;

/**
 * 默认大图
 */
public class ItemLargeImgProvider2 extends BaseNewsItemProvider2 {

    /**
     * Upper bound on faces searched for, and the length of both the face and box arrays.
     */
    private static int MAX_FACES = 6;

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
        // Face handling only runs with the setting on; a bitmap target is handed to the base class
        // through setCallback, and its onResourceReady does the work.
        if (ConfigManager.newInstance().getImageBreathOn()) {

            setCallback(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap.Config config = resource.getConfig();
                    // Detection runs on an RGB_565 copy of the bitmap; the loaded resource itself
                    // is not changed.
                    Bitmap bitmap = changeBitmap(resource, Bitmap.Config.RGB_565);
                    config = bitmap.getConfig();
                    FaceDetector.Face[] faces = detector(bitmap);

                    // Faces found: the holder is kept from being recycled so the animation and
                    // overlay stay on this item, then the scale animation and face boxes are
                    // applied.
                    if (faces != null && faces.length > 0) {

                        helper.setIsRecyclable(false);
                        helper.addScaleAnimation(helper);

                        TextView tv = helper.getView(R.id.tv_title);
                        ArticleListComponent item = (ArticleListComponent) data.getComponent(ComponentTagEntity.TAG_LIST);
                        // Passes the overlay, the cover view and the RGB_565 copy; the second
                        // detection pass happens inside.
                        detector2((FaceView) helper.getView(R.id.iv_cover_face), (ImageView) helper.getView(R.id.iv_cover), bitmap);
                    }
                }
            });
        }
    }

    /**
     * 人脸识别,最大识别6张脸
     */
    public Face[] detector(Bitmap bitmap) {
        // findFaces fills at most MAX_FACES slots. The loop notes whether any slot is non-null,
        // and the method returns the whole array, which may contain null slots, or null when no
        // face was found.
        FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES);

        Face[] faces = new Face[MAX_FACES];
        detector.findFaces(bitmap, faces);
        int faceNo = 0;
        if (MAX_FACES > 0) {
            for (int i = 0; i < MAX_FACES; i++) {
                if (faces[i] != null)
                    faceNo = 1;
            }
        }
        if (faceNo != 0)
            return faces;
        else
            return null;
    }

    /**
     * 标记人脸区域
     */
    public void detector2(FaceView faceView, ImageView iv_face, Bitmap bitmap) {
        // For each found face, builds a square centred on its eye midpoint with side eyesDistance
        // plus 20. A midpoint of (100,80) and an eye distance of 40 give left 70, right 130, top
        // 50 and bottom 110. Slots with no face stay null in the array given to the overlay.
        FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES);
        Face[] faces = new Face[MAX_FACES];
        RectF[] re = new RectF[MAX_FACES];
        detector.findFaces(bitmap, faces);



        for (int i = 0; i < MAX_FACES; i++) {
            Face face = faces[i];
            if (face != null) {
                PointF pointF = new PointF();
                face.getMidPoint(pointF);
                Log.d("FaceDet", "\t Eyes distance [" + face.eyesDistance() + "] - Face midpoint [" + pointF.x + "&" + pointF.y + "]");

                RectF rectf = new RectF();
                rectf.left = pointF.x - face.eyesDistance() / 2 - 10;
                rectf.right = pointF.x + face.eyesDistance() / 2 + 10;
                rectf.top = pointF.y - face.eyesDistance() / 2 - 10;
                rectf.bottom = pointF.y + face.eyesDistance() / 2 + 10;
                re[i] = rectf;
            }
        }


        // Sizes the overlay to the cover view's current width and height before it receives the
        // boxes and becomes visible.
        ViewGroup.LayoutParams params = faceView.getLayoutParams();
        params.width = iv_face.getWidth();
        params.height = iv_face.getHeight();
        faceView.setLayoutParams(params);
        faceView.setData(re);
        faceView.setVisibility(View.VISIBLE);

    }

    /**
     * 将bitmap转换为指定格式（人脸识别使用rgb565）
     */
    private Bitmap changeBitmap(Bitmap origin, Bitmap.Config alteredConfig) {
        // Returns a new bitmap of the same size in the requested config, with the origin drawn at
        // (0,0).
        Bitmap result = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), alteredConfig);
        Canvas c = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        c.drawBitmap(origin, 0, 0, paint);

        return result;
    }


    @Override
    public int viewType() {
        // Same view type as the other large-image providers.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_large_image_ja;
    }

}
