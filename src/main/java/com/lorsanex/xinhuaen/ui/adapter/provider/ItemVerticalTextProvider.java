/*
 * Binds a row whose ViewFlipper cycles through the titles of an article's related articles. Each
 * bind stores the row's flipper and article list in fields, then rebuilds the flipper pages from
 * them. A tap on any page opens that article's detail. Because the fields live on the provider,
 * they always point at the row bound most recently.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

import java.util.List;

/**
 * 三个标题，上下滚动播放
 */
public class ItemVerticalTextProvider extends BaseNewsItemProvider {
    /**
     * The flipper of the row bound last; initItems works on it.
     */
    private ViewFlipper m_flipper;
    /**
     * Replaced on every bind by the data's related articles, so the list made in the constructor
     * is only used until the first bind.
     */
    private List<ArticleBean> m_articles;

    public ItemVerticalTextProvider() {
        m_articles = new DuplicateList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        // Both fields must be set before initItems, which reads them.
        m_flipper = helper.getView(R.id.flipper);
        m_articles = data.getRelevantArticles();
        initItems();
    }

    /**
     * Each call replaces the flipper's pages with one page per article. Flipping every 2000 ms
     * starts only with two or more articles; otherwise it is stopped.
     */
    private void initItems() {
        m_flipper.removeAllViews();
        if (m_articles != null) {
            for (int i = 0; i < m_articles.size(); i++) {
                ArticleBean childBean = m_articles.get(i);
                // Inflated without attaching, then added explicitly, so each page takes the
                // flipper's layout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_flipper_text, m_flipper, false);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(childBean.getTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores repeated taps that arrive too quickly, so the detail does not
                        // open twice.
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        readyDetail(mContext, childBean);
                    }
                });
                m_flipper.addView(view);
            }
        }
        if (m_articles != null && m_articles.size() > 1) {
            m_flipper.setFlipInterval(2000);
            m_flipper.startFlipping();
        } else {
            m_flipper.stopFlipping();
        }
    }

    @Override
    public int viewType() {
        // View-type key for this provider.
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.item_vertical_txts;
    }

}
