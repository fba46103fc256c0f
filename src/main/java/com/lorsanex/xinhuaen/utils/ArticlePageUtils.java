/*
 * Collapses runs of adjacent feed entries of the same qualifying type into one container entity.
 * getSerialIndex scans the entries' list-component types for runs, and mergeArticlesByTypeImpl
 * replaces each run in a copy of the list with a new entity whose type is the result type and
 * whose ContainComponent holds the removed entries in order. mergeArticlesByType needs runs of at
 * least three entries of type 1 or 2 and yields type 10; mergeArticlesByType2 needs at least four
 * of type 3 and yields type 11.
 */
package com.lorsanex.xinhuaen.utils;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.ContainComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticlePageUtils {
    private static final int CHILDLIST_MIN_LENGTH = 3;
    private static final int CHILDLIST_MIN_LENGTH2 = 4;
    private static final Integer RESULT_TYPE = 10;
    private static final List<Integer> AIM_TYPE = new ArrayList<Integer>(){{
         add(1);
         add(2);
    }};

    private static final Integer RESULT_TYPE2 = 11;
    private static final List<Integer> AIM_TYPE2 = new ArrayList<Integer>(){{
        add(3);
    }};

    public static List<BaseEntity> mergeArticlesByType(List<BaseEntity> entityList){
        return mergeArticlesByTypeImpl(entityList, CHILDLIST_MIN_LENGTH, AIM_TYPE, RESULT_TYPE);
    }

    public static List<BaseEntity> mergeArticlesByType2(List<BaseEntity> entityList){
        return mergeArticlesByTypeImpl(entityList, CHILDLIST_MIN_LENGTH2, AIM_TYPE2, RESULT_TYPE2);
    }

    private static List<BaseEntity> mergeArticlesByTypeImpl(List<BaseEntity> entityList, Integer childListMinLength,
                                                        List<Integer> aimTypeList, Integer rebuildType){
        List<BaseEntity> entityResultList = new ArrayList<>();
        entityResultList.addAll(entityList);

        List<Integer> articleTypeList = new ArrayList<>();
        for (BaseEntity entity : entityList) {
            ArticleListComponent articleListComponent =
                    (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
            articleTypeList.add(articleListComponent.type);
        }
        List<List<Integer>> serialIndexList =  getSerialIndex(articleTypeList, childListMinLength, aimTypeList);

        // Runs are handled from last to first, so collapsing a later run never shifts the indices
        // of an earlier one; with runs [0,1,2] and [5,6,7], handling [5,6,7] first leaves 0 to 2
        // intact.
        for(int i = serialIndexList.size() -1; i>=0; i--){
            if(serialIndexList.get(i).size() > 0){
                int index = serialIndexList.get(i).get(0);

                BaseEntity newEntity = new BaseEntity();

                ArticleListComponent articleListComponent = new ArticleListComponent();
                articleListComponent.type = rebuildType;
                newEntity.addComponent(articleListComponent);

                List<BaseEntity> removedEntities = new ArrayList<>();
                // Removal goes from the end of the run backwards so the remaining indices stay
                // valid. Each entry goes to the front, so removedEntities keeps the feed's order.
                for(int j = serialIndexList.get(i).size()-1; j>=0; j--){
                    // intValue() selects remove(int) by position rather than remove(Object), which
                    // would look for an equal Integer.
                    removedEntities.add(0, entityResultList.remove(serialIndexList.get(i).get(j).intValue()));
                }

                newEntity.addComponent(ContainComponent.getNewInstance(removedEntities));
                // The container takes the slot of the run's first entry, so types [1,1,1,2] become
                // [container,2].
                entityResultList.add(index, newEntity);
            }
        }

        return entityResultList;
    }

    /**
     * Returns one index list per run of equal consecutive types found in aimArry that reaches min
     * entries. itemBefore starts at -2, in neither aim list, so entry 0 only starts a comparison.
     * Example with min 3 and aim {1,2}: types [1,1,1,2,3] give [0,1,2], closed by the switch to
     * type 2; types [1,2] give nothing, since the types must match.
     */
    private static List<List<Integer>> getSerialIndex(List<Integer> dataList,int min
            ,List<Integer> aimArry){
        List<List<Integer>> outList=new ArrayList<List<Integer>>();
        List<Integer> indexList=new ArrayList<Integer>();
        int itemBefore = -2;
        int indexCount=0;
        for(int i=0;i<dataList.size();i++){
            if((aimArry.contains(dataList.get(i))) && itemBefore==dataList.get(i)){
                // The first repeat also records the previous index, which began the run.
                if ((indexCount==0)&&(i>=1)) {
                    indexCount++;
                    indexList.add(i-1);
                }
                indexCount++;
                indexList.add(i);
            }else{
                if(indexCount>=min){
                    outList.add(indexList);
                }
                itemBefore=dataList.get(i);
                // With the callers' minimums of three and four, a list added to outList is
                // non-empty and is therefore replaced here, not reused.
                if(indexList.size()>0){
                    indexList=new ArrayList<Integer>();
                }
                indexCount=0;
            }

        }
        if (indexCount>=min) {
            outList.add(indexList);
        }
        return outList;
    }
}
