/*
 * Opens the screen for an article entity, choosing between the native detail screen and a web view
 * from its jump component. articleJump checks the required tag bits, fills a Bundle with the title
 * plus either the uuid and instance id or the target URL and id, then starts the activity. It uses
 * a shared-element transition when one can be used. articleJumpLinkOnly handles just the web-view
 * case and returns false for everything else.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.JumpComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity;
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity;

public class JumpSystem extends BaseSystem {
    private static int m_needComponentTag = 513;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity){
        return entity.hasComponent(getNeedTag());
    }

    public static boolean articleJump(Context context, BaseEntity entity) {
        return articleJump(context, entity, null, null);
    }

    /**
     * Returns false without navigating when checkEntity fails; otherwise it starts an activity and
     * returns true. The id and list components are dereferenced without checks, so they must be
     * present as well.
     */
    public static boolean articleJump(Context context, BaseEntity entity, Activity activity, Pair<View, String> transitionPair) {
        if (!checkEntity(entity)) {
            return false;
        }
        ArticleIdComponent idComponent = (ArticleIdComponent) entity.getComponent(ComponentTagEntity.TAG_ID);
        ArticleListComponent listComponent = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        JumpComponent component = (JumpComponent) entity.getComponent(ComponentTagEntity.TAG_JUMP);
        Intent intent;
        Bundle bundle = new Bundle();
        // Example: type 3 with isLink false opens NewsDetailActivity. Type -1, or any type with
        // isLink true, opens WebShowActivity.
        if (component.type != -1 && !component.isLink) {
            String uuid;
            // Falls back to the plain uuid when articleUuid is empty or null.
            if (TextUtils.isEmpty(idComponent.articleUuid)) {
                uuid = idComponent.uuid;
            } else {
                uuid = idComponent.articleUuid;
            }
            String title = listComponent.title;

            bundle.putString("article_uuid", uuid);
            // The instance id is the key of EntityStorage's id map.
            bundle.putInt("ENTITY_INSTANCE_ID", entity.m_instanceId);
            bundle.putString("article_title", title);
            intent = new Intent(context, NewsDetailActivity.class);
        } else {
            String url;
            // A non-empty content takes priority; an empty or null content falls back to url.
            if (TextUtils.isEmpty(component.content)) {
                url = component.url;
            } else {
                url = component.content;
            }
            String id = idComponent.articleUuid;
            String title = listComponent.title;

            bundle.putString("key_url", url);
            bundle.putString("key_id", id);
            bundle.putString("key_title", title);

            intent = new Intent(context, WebShowActivity.class);
        }
        intent.putExtras(bundle);
        // The transition needs both the pair and an AppCompatActivity. If any piece is missing, it
        // falls back to a plain start.
        if (transitionPair == null || activity == null ||
                !(activity instanceof AppCompatActivity)) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, transitionPair).toBundle());
            // Passes the same animation for enter and exit.
            activity.overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter, R.anim.bga_sbl_activity_swipeback_enter);
        }
        return true;
    }

    /**
     * Opens the web view only when the jump component marks a link or has type -1, and passes just
     * the URL. Returns false in every other case, including entities that fail checkEntity.
     */
    public static boolean articleJumpLinkOnly(Context context, BaseEntity entity) {
        if (checkEntity(entity)) {
            JumpComponent component = (JumpComponent) entity.getComponent(ComponentTagEntity.TAG_JUMP);
            Bundle bundle = new Bundle();
            if (component.type == -1 || component.isLink) {
                String url;
                if (TextUtils.isEmpty(component.content)) {
                    url = component.url;
                } else {
                    url = component.content;
                }

                bundle.putString("key_url", url);
                Intent intent = new Intent(context, WebShowActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
