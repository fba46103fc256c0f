/*
 * Binds a row whose ViewFlipper cycles through child article titles, with an index counter and a
 * circular progress view. Each bind collects the contain component's children into
 * holder.m_articles, keeping only non-null entities whose m_componentTag is above 1. The pages are
 * then rebuilt from that list, so page k always matches list entry k. The tap handler and the
 * in-animation listener read the displayed page to choose an article and to update the counter.
 * Each new page resets the progress view.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.ViewCompat;

import com.foundao.library.utils.ViewUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.ContainComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;
import com.lorsanex.xinhuaen.widget.percentView.CirclePercentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 三个标题，上下滚动播放
 */
public class ItemVerticalTextProvider2 extends BaseNewsItemProvider2 {
    /**
     * Milliseconds between page flips.
     */
    public static final int FLIP_DURATION = 4000;
    private CirclePercentView m_percent;

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        // Pins the holder so the flipper, its listeners and the running animation stay with this
        // row.
        helper.setIsRecyclable(false);

        ContainComponent pDes = (ContainComponent) data.getComponent(ComponentTagEntity.TAG_CONTAIN);
        // The list is rebuilt when the contain component exists or no list exists yet. Children
        // whose tags are 1 and 9 keep only the 9 entry, and null lookups are skipped.
        if (pDes!=null||helper.m_articles==null){
            List<BaseEntity> temps=new ArrayList<>();
            if (pDes!=null) for (String str : pDes.childEntityList) {
                BaseEntity childEntity = EntityStorage.getEntity(str);
                if (childEntity != null) {
                    if (childEntity.m_componentTag > 1) {
                        temps.add(childEntity);
                    }
                }
            }
            if (helper.m_articles==null){
                helper.m_articles=new ArrayList<>(temps);
            }else {
                helper.m_articles.clear();
                helper.m_articles.addAll(temps);
            }
        }

        final ViewFlipper flipper=helper. getView(R.id.flipper);
        CirclePercentView percent= helper.getView(R.id.view_percent);
        final TextView indexTv= helper.getView(R.id.txt_index);
        // Each bind starts the counter at the first page.
        indexTv.setText("1");
        TextView titleTv = helper.getView(R.id.tv_title);
        // Shows an empty title when the entity has no contain component.
        titleTv.setText(pDes != null ? pDes.name : "");
        flipper.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The bounds check keeps an empty or shorter list from being indexed with the
            // displayed page position.
            int flipperChildPos = flipper.getDisplayedChild();
            if (flipperChildPos < 0 || flipperChildPos >= helper.m_articles.size()) {
                return;
            }
            TextView tv_title = flipper.getCurrentView().findViewById(R.id.tv_title);
            if (tv_title != null) {
                // The title view gets the transition name "name:" plus its text and is passed as a
                // shared element, which requires mContext to be an Activity.
                ViewCompat.setTransitionName(tv_title, "name:" + tv_title.getText());
                readyDetail(mContext, helper.m_articles.get(flipperChildPos), (Activity) mContext, tv_title);
            } else {
                readyDetail(mContext, helper.m_articles.get(flipperChildPos));
            }
        });

        // Runs as each page starts to slide in. It sets the counter to the displayed index plus
        // one (page 2 shows "3") and restarts the circular progress view for that page.
        flipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                indexTv.setText(""+(flipper.getDisplayedChild() + 1));
                percent.reset();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Pages must exist before the progress view starts, so the counter and animation line up
        // with the first page.
        initItems(flipper,helper.m_articles);
        percent.startNewAnimation();

    }


    /**
     * Replaces the pages with one page per entity, titled from component 8. Flipping every
     * FLIP_DURATION ms starts only with two or more entities; otherwise it is stopped.
     */
    private void initItems(ViewFlipper flipper,List<BaseEntity> entities) {
        flipper.removeAllViews();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                // Each entity must carry this component, or reading its title fails.
                ArticleListComponent item = (ArticleListComponent) entities.get(i).getComponent(ComponentTagEntity.TAG_LIST);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_flipper_text, flipper, false);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(item.title);
                flipper.addView(view);
            }
        }
        if (entities != null && entities.size() > 1) {
            flipper.setFlipInterval(FLIP_DURATION);
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    @Override
    public int viewType() {
        // Shares view-type key 11 with the text flipper provider.
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.item_vertical_txts;
    }

}
