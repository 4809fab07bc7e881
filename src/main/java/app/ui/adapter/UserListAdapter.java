/*
 * Binds recommended-user rows for a list with two view types, each mapped to its own layout. For
 * type-0 rows carrying a QueryUserMode it fills the name and avatar, then picks at most one badge
 * image from the user's flags and shows it with a drawable read through the application context.
 * Rows of other types, or with other payloads, are not touched here.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.MultiTypeAdapter;
import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.model.chat.RecommendItem;

import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends MultiTypeAdapter {
   public UserListAdapter() {
      // View type 0 and type 1 each get their own layout resource; only type 0 is bound in
      // convert.
      this.typeLayouts.put(0, 2131493116);
      this.typeLayouts.put(1, 2131493117);
   }

   @Override
   public void convert(BaseViewHolder holder, Object data, int position) {
      // The cast runs before the null checks, so a null item reaches checkNotNullParameter and
      // throws there.
      RecommendItem item = (RecommendItem)data;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Object value = item.any;
      // Both checks must pass; a type-1 row or a non-QueryUserMode payload skips all binding,
      // including the badge.
      if(value instanceof QueryUserMode && item.type == 0) {
         QueryUserMode mode = (QueryUserMode)value;
         holder.setText(2131297599, mode.getName());
         // The avatar image view is found by id and handed to ChatHelper with the fixed arguments
         // 0 and 4.
         ChatHelper.loadAvatar(mode.getHeadimg(), holder.findImageView(2131296802), 0, 4);
         // Badge priority: excellent+redskins, autonym+redskins, excellent, vip, redskins, autonym, symbol
         Integer flag = mode.getExcellent();
         // Integer flags count as set only when non-null and exactly 1, so null or 2 behave like
         // 0. Excellent together with redskins returns straight after setting its own drawable.
         if(flag != null && flag.intValue() == 1) {
            flag = mode.getRedskins();
            if(flag != null && flag.intValue() == 1) {
               ImageView badge = holder.findImageView(2131296803);
               if(badge != null) {
                  badge.setVisibility(0);
               }

               ImageView target = holder.findImageView(2131296803);
               if(target != null) {
                  // With no application context the background is set to null, so the badge is
                  // shown but cleared rather than left with a recycled image.
                  Context context = BaseApplication.appContext;
                  Resources resources;
                  if(context != null) {
                     resources = context.getResources();
                  } else {
                     resources = null;
                  }

                  Drawable drawable;
                  if(resources != null) {
                     // The null theme argument loads the drawable without applying a theme.
                     drawable = resources.getDrawable(2131624195, null);
                  } else {
                     drawable = null;
                  }

                  target.setBackground(drawable);
               }
               // Returning here keeps the later single-flag checks from replacing the combined
               // drawable.
               return;
            }
         }

         // Reached when the first pair fails, for example excellent 1 with redskins 0; autonym and
         // redskins are checked as a second pair before any single flag.
         flag = mode.getAutonym();
         if(flag != null && flag.intValue() == 1) {
            flag = mode.getRedskins();
            if(flag != null && flag.intValue() == 1) {
               ImageView badge = holder.findImageView(2131296803);
               if(badge != null) {
                  badge.setVisibility(0);
               }

               ImageView target = holder.findImageView(2131296803);
               if(target != null) {
                  Context context = BaseApplication.appContext;
                  Resources resources;
                  if(context != null) {
                     resources = context.getResources();
                  } else {
                     resources = null;
                  }

                  Drawable drawable;
                  if(resources != null) {
                     drawable = resources.getDrawable(2131624197, null);
                  } else {
                     drawable = null;
                  }

                  target.setBackground(drawable);
               }
               // Same early return as above; without it the vip or redskins single checks below
               // would overwrite this drawable.
               return;
            }
         }

         // Example: excellent 1, redskins null and autonym 1 fail both pairs and land here, so the
         // excellent-only drawable wins over the autonym one.
         flag = mode.getExcellent();
         if(flag != null && flag.intValue() == 1) {
            ImageView badge = holder.findImageView(2131296803);
            if(badge != null) {
               badge.setVisibility(0);
            }

            badge = holder.findImageView(2131296803);
            if(badge != null) {
               Context context = BaseApplication.appContext;
               Resources resources;
               if(context != null) {
                  resources = context.getResources();
               } else {
                  resources = null;
               }

               Drawable drawable;
               if(resources != null) {
                  drawable = resources.getDrawable(2131624194, null);
               } else {
                  drawable = null;
               }

               badge.setBackground(drawable);
            }
         } else if(mode.getVip() == 1) {
            ImageView badge = holder.findImageView(2131296803);
            if(badge != null) {
               badge.setVisibility(0);
            }

            badge = holder.findImageView(2131296803);
            if(badge != null) {
               Context context = BaseApplication.appContext;
               Resources resources;
               if(context != null) {
                  resources = context.getResources();
               } else {
                  resources = null;
               }

               Drawable drawable;
               if(resources != null) {
                  drawable = resources.getDrawable(2131624193, null);
               } else {
                  drawable = null;
               }

               badge.setBackground(drawable);
            }
         } else {
            // Only reached with excellent and vip unset; redskins alone uses a different drawable
            // from the redskins pairs above.
            flag = mode.getRedskins();
            if(flag != null && flag.intValue() == 1) {
               ImageView badge = holder.findImageView(2131296803);
               if(badge != null) {
                  badge.setVisibility(0);
               }

               badge = holder.findImageView(2131296803);
               if(badge != null) {
                  Context context = BaseApplication.appContext;
                  Resources resources;
                  if(context != null) {
                     resources = context.getResources();
                  } else {
                     resources = null;
                  }

                  Drawable drawable;
                  if(resources != null) {
                     drawable = resources.getDrawable(2131624192, null);
                  } else {
                     drawable = null;
                  }

                  badge.setBackground(drawable);
               }
            } else {
               // Autonym alone is checked only after redskins fails, so a user with both set was
               // already handled by the second pair.
               flag = mode.getAutonym();
               if(flag != null && flag.intValue() == 1) {
                  ImageView badge = holder.findImageView(2131296803);
                  if(badge != null) {
                     badge.setVisibility(0);
                  }

                  badge = holder.findImageView(2131296803);
                  if(badge != null) {
                     Context context = BaseApplication.appContext;
                     Resources resources;
                     if(context != null) {
                        resources = context.getResources();
                     } else {
                        resources = null;
                     }

                     Drawable drawable;
                     if(resources != null) {
                        drawable = resources.getDrawable(2131624196, null);
                     } else {
                        drawable = null;
                     }

                     badge.setBackground(drawable);
                  }
               } else {
                  // Last badge candidate; symbol 1 shows its own drawable.
                  if(mode.getSymbol() == 1) {
                     ImageView badge = holder.findImageView(2131296803);
                     if(badge != null) {
                        badge.setVisibility(0);
                     }

                     ImageView target = holder.findImageView(2131296803);
                     if(target != null) {
                        Context context = BaseApplication.appContext;
                        Resources resources;
                        if(context != null) {
                           resources = context.getResources();
                        } else {
                           resources = null;
                        }

                        Drawable drawable;
                        if(resources != null) {
                           drawable = resources.getDrawable(2131624198, null);
                        } else {
                           drawable = null;
                        }

                        target.setBackground(drawable);
                     }
                  } else {
                     // No flag set: INVISIBLE (4) hides the badge but keeps its space. Because
                     // every other path sets VISIBLE (0), a recycled row never keeps a stale badge
                     // showing.
                     ImageView badge = holder.findImageView(2131296803);
                     if(badge != null) {
                        badge.setVisibility(4);
                     }
                  }
               }
            }
         }
      }

   }
}
