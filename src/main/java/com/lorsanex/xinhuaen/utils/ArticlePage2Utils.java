/*
 * Replaces topic articles in a feed list with topic container entities that hold their related
 * articles. mergeArticlesByType walks the list from the end; for each entity whose list component
 * has a non-empty topic and related articles, checkArticleByTypeImpl decides whether its type and
 * article count qualify, and rebuildArticleByTypeImpl builds the container that overwrites the
 * entry at the same index. Two rule sets are tried in order: types 1, 2 and 0 become type 10, and
 * type 3 becomes type 11, both needing at least two related articles.
 */
package com.lorsanex.xinhuaen.utils;

import android.text.TextUtils;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.ContainComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;

import java.util.ArrayList;
import java.util.List;

public class ArticlePage2Utils {
    public static String ENTITY_ID_PERFIX = "TOPIC";
    private static final int CHILDLIST_MIN_LENGTH = 2;
    private static final int CHILDLIST_MIN_LENGTH2 = 2;
    private static final Integer RESULT_TYPE = 10;
    private static final List<Integer> AIM_TYPE = new ArrayList<Integer>(){{
        add(1);
         add(2);
         add(0);
    }};

    private static final Integer RESULT_TYPE2 = 11;
    private static final List<Integer> AIM_TYPE2 = new ArrayList<Integer>(){{
        add(3);
    }};

    /**
     * The caller's list is changed in place and also returned, and every entity must carry a list
     * component because it is read without a check.
     */
    public static List<BaseEntity> mergeArticlesByType(List<BaseEntity> entityList, int topicId){
        List<BaseEntity> entityResultList = entityList;
        for (int index = entityList.size()-1; index >= 0; index--) {
            BaseEntity entity = entityList.get(index);
            ArticleListComponent articleListComponent =
                    (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
            if(!TextUtils.isEmpty(articleListComponent.topic) &&
                    articleListComponent.relevantArticles != null &&
                    articleListComponent.relevantArticles.size() > 0){

                boolean isNeedRebuild = false;
                BaseEntity rebuildEntity = null;

                // The check result is stored in isNeedRebuild inside the condition, so the second
                // rule set is tried only when the first fails. Example: type 3 with three related
                // articles fails the first set and matches the second, giving type 11; type 4
                // matches neither and the entry is kept.
                if(isNeedRebuild = checkArticleByTypeImpl(entity, CHILDLIST_MIN_LENGTH, AIM_TYPE, RESULT_TYPE)){
                    rebuildEntity = rebuildArticleByTypeImpl(entity, CHILDLIST_MIN_LENGTH, AIM_TYPE, RESULT_TYPE, topicId);
                }else if(isNeedRebuild = checkArticleByTypeImpl(entity, CHILDLIST_MIN_LENGTH2, AIM_TYPE2, RESULT_TYPE2)){
                    rebuildEntity = rebuildArticleByTypeImpl(entity, CHILDLIST_MIN_LENGTH2, AIM_TYPE2, RESULT_TYPE2, topicId);
                }

                if(isNeedRebuild && rebuildEntity != null){
                    entityResultList.set(index, rebuildEntity);
                }
            }
        }
        return entityResultList;
    }

    private static boolean checkArticleByTypeImpl(BaseEntity entity, Integer length, List<Integer> aimTypeList, Integer rebuildType) {
            ArticleListComponent articleListComponent =
                    (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
            // Exactly one related article passes the caller's non-empty test but fails this
            // minimum of two, so such an entry stays as it is.
            if(aimTypeList.contains(articleListComponent.type) &&
                    articleListComponent.relevantArticles.size() >= length){
                return true;
            }
        return false;
    }
    private static BaseEntity rebuildArticleByTypeImpl(BaseEntity entity, Integer length, List<Integer> aimTypeList,
                                                       Integer rebuildType, int topicId) {
        ArticleListComponent articleListComponent =
                (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        String topicName = articleListComponent.topic;
        // The key joins the prefix, topicId and topic name, e.g. topicId 7 and topic Sports give
        // TOPIC_7_Sports, so the same topic under the same topicId maps to the same key.
        String uuid = ENTITY_ID_PERFIX + "_" + topicId + "_" + topicName;

        BaseEntity newEntity = EntityStorage.getEntity(uuid);

        ArticleIdComponent articleIdComponent = new ArticleIdComponent();
        articleIdComponent.articleUuid = uuid;
        articleIdComponent.uuid = uuid;
        newEntity.addComponent(articleIdComponent);

        ArticleListComponent newArticleListComponent = new ArticleListComponent();
        newArticleListComponent.type = rebuildType;
        newArticleListComponent.topic = topicName;
        newArticleListComponent.title = topicName;

        newEntity.addComponent(newArticleListComponent);
        newEntity.addComponent(ContainComponent.getNewInstance(topicName, articleListComponent.relevantArticles));

        return newEntity;
    }


}
