/*
 * Binds a row that holds a horizontal list of child articles, with a title, left and right arrow
 * buttons and a progress bar that tracks the scroll position. Each bind rebuilds the child list
 * from the entity's contain component and stores it on the holder. It then attaches a fresh
 * adapter, layout manager, divider and click handlers to the nested RecyclerView. Every handler
 * reads articles through holder.m_articles, so taps and scrolling always act on the list from the
 * latest bind. Sharing asks for storage permission before it opens the share popup.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.ContainComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.share.NewsShare;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoChildAdapter;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右滑动图集
 */
public class ItemHorizontalImgsProvider2 extends BaseNewsItemProvider2 {
    /**
     * Gates the progress-bar update in onScrolled; no code here assigns it, so the bar is updated
     * on every scroll.
     */
    static private boolean SCROLL_POSITION_VIEW=true;
    private List<BaseEntity> m_articles=new DuplicateList<>();
    @Override
    public void convert(final ContainItemHolder holder, final BaseEntity item, int position) {
        super.convert(holder, item, position);
        // Keeps this row from being reused for another position, so the nested list, its adapter
        // and the listeners below stay tied to this item.
        holder.setIsRecyclable(false);
        ContainComponent pDes = (ContainComponent) item.getComponent(ComponentTagEntity.TAG_CONTAIN);
        // The list is rebuilt when the entity has the contain component, or when the holder has no
        // list yet. A bind without the component and with an existing list keeps the previous
        // contents, while a first bind without it gets an empty list.
        if (pDes!=null||holder.m_articles==null){
           List<BaseEntity> articles=new ArrayList<>();
            // Children are looked up by id in the order they are listed and added without
            // filtering.
            if (pDes!=null) for (String str : pDes.childEntityList) {
                BaseEntity childEntity = EntityStorage.getEntity(str);
                articles.add(childEntity);
            }
            // Refilling the same list instance means handlers that captured the holder read the
            // new contents rather than a stale copy.
            if (holder.m_articles==null){
                holder.m_articles=new ArrayList<>(articles);
            }else {
                holder.m_articles.clear();
                holder.m_articles.addAll(articles);
            }
        }
        final ProgressBar scrollPositionView =holder. getView(R.id.view_scroll_position);
        final RecyclerView m_list = holder.getView(R.id.rv_list);
        // A new adapter is created on every bind, but it shares the holder's list instance.
        final HomeInfoChildAdapter m_adapter = new HomeInfoChildAdapter(holder.m_articles);
        // Sets a 2 dp horizontal gap in a light grey between children; it is added only when the
        // list has no decoration yet, so rebinding does not stack extra dividers.
        DividerDecoration decoration = new DividerDecoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext,2),NewsApplication.instance.getResources().getColor(R.color.color_F2F2F2));
        if (m_list.getItemDecorationCount() == 0) {
            m_list.addItemDecoration(decoration);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        m_list.setLayoutManager(manager);
        m_list.setAdapter(m_adapter);
        // Keeps up to 5 off-screen child views ready, so short back-and-forth scrolls do not
        // rebind them.
        m_list.setItemViewCacheSize(5);
        // A tapped child opens its detail. When the child has a title view and the animation level
        // is 2 or higher, the title gets the transition name "name:" plus its text and is passed
        // on as a shared element, which requires mContext to be an Activity.
        m_adapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            if (ViewUtils.isFastClick()) {
                return ;
            }
            TextView tv_title = view.findViewById(R.id.tv_title);
            if (tv_title != null && ConfigManager.newInstance().getAnimLevel() >= 2) {
                ViewCompat.setTransitionName(tv_title, "name:" + tv_title.getText());
                readyDetail(mContext, holder.m_articles.get(itemPosition), (Activity) mContext, tv_title);
            } else {
                readyDetail(mContext, holder.m_articles.get(itemPosition));
            }
        });
        // Tapping collection toggles the child's collected state through CollectSystem, which is
        // given the adapter and position so it can refresh that row. Tapping share runs the
        // permission-gated share.
        m_adapter.setOnItemChildClickListener((adapter, view, childPosition) -> {
            switch (view.getId()) {
                case R.id.iv_collection:
                    CollectSystem.listCollect(holder. m_articles.get(childPosition), m_adapter, childPosition);
                    break;
                case R.id.iv_share:
                    share(holder. m_articles.get(childPosition));
                    break;
                default:
                    break;
            }
        });

        TextView titleTv = holder.getView(R.id.txt_title);
        ImageView leftIv = holder.getView(R.id.ic_arrow_left);
        ImageView rightIv = holder.getView(R.id.ic_arrow_right);
        // A name starting with "0", or a row without component 2048, shows an empty title.
        if (pDes==null||pDes.name.startsWith("0")){
            titleTv.setText("");
        }else{
            titleTv.setText(pDes.name);
        }

        // Steps one item to the left of the first completely visible child; for example, 3 scrolls
        // to 2. Nothing happens at 0, or at -1 when no child is fully visible.
        leftIv.setOnClickListener(view -> {
            int firstVisible = manager.findFirstCompletelyVisibleItemPosition();
            if (firstVisible > 0) {
                m_list.smoothScrollToPosition(firstVisible - 1);
            }
        });

        // Steps one item to the right of the last completely visible child. With 6 items and the
        // last fully visible at 4, it scrolls to 5; at 5 it stops.
        rightIv.setOnClickListener(view -> {
            int lastVisible = manager.findLastCompletelyVisibleItemPosition();
            if (lastVisible < m_adapter.getData().size() - 1) {
                m_list.smoothScrollToPosition(lastVisible + 1);
            }
        });
        // Clears old listeners first, so rebinding the same RecyclerView does not pile up scroll
        // callbacks.
        m_list.clearOnScrollListeners();
        m_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (SCROLL_POSITION_VIEW) {
                    // The bar's maximum is the scrollable distance, range minus extent, and its
                    // progress is the current offset. For example, range 3000, extent 1000 and
                    // offset 500 give a max of 2000 and progress of 500, so the bar is a quarter
                    // full.
                    int visible = recyclerView.computeHorizontalScrollExtent();
                    int total = recyclerView.computeHorizontalScrollRange();
                    int current = recyclerView.computeHorizontalScrollOffset();
                    // The bar is shown from the first scroll event onward.
                    scrollPositionView.setVisibility(View.VISIBLE);
                    scrollPositionView.setMax(total - visible);
                    scrollPositionView.setProgress(current);
                }

            }
        });
        // Asks the adapter to redraw its rows from the holder's current list after everything is
        // wired up.
        m_adapter.notifyDataSetChanged();
    }
    /**
     * Does nothing for a null entity. Otherwise it requests write-storage permission, opens the
     * share popup when it is granted and shows a toast when it is denied; mContext must be an
     * Activity for the permission request.
     */
    private void share(BaseEntity info) {
        if (info != null) {
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    new NewsShare(mContext, info).showPopupWindow();
                } else {
                    ToastUtils.showToast(R.string.no_storage_permission);
                }
            });
        }
    }

    @Override
    public int viewType() {
        // The view-type key this provider answers with.
        return 10 ;
    }

    @Override
    public int layout() {
        return R.layout.item_horizontal_images;
    }
}
