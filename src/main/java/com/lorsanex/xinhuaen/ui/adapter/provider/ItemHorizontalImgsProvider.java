/*
 * Provider for view type 10 that shows an article row plus a horizontal list of its related
 * articles. Each bind fills the title, cover and collect views through the base class, then copies
 * the related articles into a fresh list and HomeInfoAdapter, lays them out horizontally, and
 * wires item taps to open the tapped article and the collect icon to CollectHelper.listCollect.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import java.util.List;

public class ItemHorizontalImgsProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.item_horizontal_images;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);

        RecyclerView m_list = helper.getView(R.id.rv_list);

        // Every bind creates a new adapter over this row's own list of the bound article's related
        // articles.
        List<ArticleBean> m_articles = new DuplicateList<>();
        // A null related list leaves the inner list empty rather than failing.
        if (data.getRelevantArticles() != null) {
            m_articles.addAll(data.getRelevantArticles());
        }
        HomeInfoAdapter m_adapter = new HomeInfoAdapter(m_articles);
        DividerDecoration divider = new DividerDecoration(mContext,
                LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 2),
                NewsApplication.instance.getResources().getColor(R.color.color_F2F2F2));
        // The inner RecyclerView is recycled with the outer row, so the divider is added only the
        // first time; adding it on each bind would stack spacing.
        if (m_list.getItemDecorationCount() == 0) {
            m_list.addItemDecoration(divider);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        m_list.setLayoutManager(layoutManager);
        m_list.setAdapter(m_adapter);
        m_adapter.setOnItemClickListener((adapter, view, pos) -> {
            // Taps that ViewUtils.isFastClick flags are dropped before anything opens.
            if (ViewUtils.isFastClick()) {
                return;
            }
            // pos indexes m_articles, the same list given to the adapter, so it names the tapped
            // article.
            readyDetail(mContext, m_articles.get(pos));
        });
        m_adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            switch (view.getId()) {
                case R.id.iv_collection: {
                    // CollectHelper is given the adapter and position along with the article.
                    CollectHelper.listCollect(m_articles.get(pos), m_adapter, pos);
                }
                break;
                case R.id.iv_share: {
                    share(m_articles.get(pos));
                }
            }
        });
    }

    private void share(ArticleBean bean) {

    }

}
