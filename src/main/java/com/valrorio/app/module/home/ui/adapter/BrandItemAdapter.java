/*
 * Renders a mixed car-brand list in a RecyclerView where each BrandData item carries its own view
 * type. Types 1 to 5 pick a layout in onCreateViewHolder. onBindViewHolder fills hot-brand tiles
 * (3), letter headers (4) and brand rows (5), and for brand rows it chooses a long or short
 * divider by peeking at the next item's type. Types 1 and 2 get a layout but no bound data.
 */
package com.valrorio.app.module.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.entity.BrandData;
import com.rallanex.app.auction.R;

public class BrandItemAdapter extends BaseRecyclerAdapter<BrandData> {



    @Override
    protected void onBindViewHolder(ViewHolder holder, int postion,
                                    BrandData data) {
        // The type comes from the item itself through getItemViewType, so the same value drives
        // both the layout choice and the binding.
        int type = getItemViewType(postion);

        if (type == 3) { //热门品牌
            showImage(holder.itemView.getContext(), data.getResCarBrandData().getIcon(), (ImageView) holder.findViewById(R.id.img_icon));
            TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
            tvName.setText(data.getResCarBrandData().getBrandName());

        } else if (type == 5) { //brand
            showImage(holder.itemView.getContext(), data.getResCarBrandData().getIcon(), (ImageView) holder.findViewById(R.id.img_icon));
            TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
            tvName.setText(data.getResCarBrandData().getBrandName());

            // A brand row that is the last item, or is followed by a non-brand row, gets the long
            // divider that closes its group; otherwise the short divider separates it from the
            // next brand. For item types [4, 5, 5, 4], item 1 shows the short divider and item 2
            // the long one. The last-item test comes first so position + 1 is only read when it
            // exists.
            if (postion == getItemCount() - 1) {
                holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
            } else {
                //先判断是否为最后一项，再获取下一项的类型
                if (getItemViewType(postion + 1) == 5) {
                    holder.findViewById(R.id.divider_long).setVisibility(View.GONE);
                    holder.findViewById(R.id.divider_short).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.divider_long).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.divider_short).setVisibility(View.GONE);
                }
            }

        } else if (type == 4) { //字母标题
            TextView tvLetterName = (TextView) holder.findViewById(R.id.tv_name);
            // Letter headers take their text from BrandData.getName, not from the nested brand
            // data that the other rows use.
            tvLetterName.setText(data.getName());
        }

    }

    /**
     * Loads the icon URL with Glide and shows a fixed fallback drawable if the load fails.
     */
    private void showImage(Context context, String url, ImageView img) {
        Glide.with(context).load(url)
                .error(R.drawable.auction_homepage1_default_pic4).into(img);
    }

    @Override
    public int getItemViewType(int position) {
        BrandData item = getItem(position);
        // Values 1 to 5 map to the layouts chosen in onCreateViewHolder.
        return item.getType();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        // 1 is the all-brands row, 2 the hot-brand title, 3 a hot-brand tile, 4 a letter title, 5
        // a sorted brand row.
        switch (viewType) {
            case 1:
                layoutId = R.layout.choose_brand_all_brand;
                break;
            case 2:
                layoutId = R.layout.choose_brand_hot_title;
                break;
            case 3:
                layoutId = R.layout.choose_brand_hot_item;
                break;
            case 4:
                layoutId = R.layout.choose_brand_sort_title;
                break;
            case 5:
                layoutId = R.layout.choose_brand_sort_item;
                break;
            default:
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

}
