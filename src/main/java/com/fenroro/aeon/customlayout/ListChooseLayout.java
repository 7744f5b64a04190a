/*
 * Shows a checkable list of MemberField items in a RecyclerView, with a confirm button below it.
 * The constructor attaches a ChooseAdapter, and updateLayout replaces the adapter's whole list. A
 * tap on a row's text or check box goes to checkEvent, which takes the MemberField from the tapped
 * view's tag, applies the exclusivity rule, toggles the item and redraws every row. The checked
 * state is stored on the MemberField objects themselves, which the caller also holds. The confirm
 * button does nothing more than forward to the Callback, if one is set.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.network.data.MemberField;
import com.fenroro.aeon.view.BaseAdapter;
import com.fenroro.aeon.view.BaseViewHolder;

import java.util.ArrayList;

public class ListChooseLayout extends BaseLayout {

    public interface Callback {
        void onClickConfirm();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Callback callback;

    ChooseAdapter mAdapter;

    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        // Taps on confirm are dropped while no callback is registered.
        if (callback == null) return;

        callback.onClickConfirm();
    }

    public ListChooseLayout(Activity mActivity) {
        super(mActivity);

        // recyclerView is used straight after super returns, so it must already be bound by then.
        mAdapter = new ChooseAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    public void updateLayout(ArrayList<MemberField> chooseFields) {

        // addItems clears before it copies, so repeated calls do not pile up items. A null list
        // throws from addAll after mData has already been emptied.
        mAdapter.addItems(chooseFields);
        mAdapter.notifyDataSetChanged();;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_list_choose;
    }

    public class ChooseAdapter extends BaseAdapter
    {
        /**
         * Holds the same MemberField references as the list passed to updateLayout, so check
         * changes made here are visible to the caller.
         */
        private ArrayList<MemberField> mData = new ArrayList<>();

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false));
        }

        @Override
        public int getDataCount() {
            return mData.size();
        }

        public void addItems(ArrayList<MemberField> fields) {
            mData.clear();
            mData.addAll(fields);
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_choose, parent, false));
            // Both the text and the check box handle the row's tap. Each reads the MemberField
            // from its own tag, which onBind sets.
            viewHolder.txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkEvent(v);
                }
            });
            viewHolder.viewCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkEvent(v);
                }
            });
            return viewHolder;
        }

        // The item with id "8" is exclusive: checking it clears all others; checking any other clears the last one.
        private void checkEvent(View v) {
            // The last entry is treated as the exclusive one. With ids 1 to 8 in order, tapping id
            // 3 unchecks index 7 (id 8) and then toggles id 3. Tapping id 8 unchecks indices 0 to
            // 6 and then toggles itself.
            MemberField field = (MemberField)v.getTag();

            if(field.getId().equals("8")) {
                for(int i = 0; i < mData.size() - 1; i++) {
                    mData.get(i).setCheck(false);
                }
            } else {
                mData.get(mData.size() -1).setCheck(false);
            }

            // The toggle runs after the clearing, so tapping an item that is already checked
            // unchecks it and can leave nothing checked.
            field.setCheck(!field.isCheck());
            // Every row is redrawn because a single tap can change several items.
            notifyDataSetChanged();
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.view_check) View viewCheck;
            @BindView(R.id.txt_content) TextView txtContent;
            @BindView(R.id.view_divide) View viewDivide;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
                // Resets a recycled row to unchecked, with blank text and a hidden divider.
                viewCheck.setBackgroundResource(R.mipmap.btn_checkbox_default_n);
                txtContent.setText("");
                viewDivide.setVisibility(View.GONE);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                MemberField field = mData.get(position);
                // Only the row whose id is "7" shows its divider.
                if(field.getId().equals("7")) {
                    viewDivide.setVisibility(View.VISIBLE);
                } else {
                    viewDivide.setVisibility(View.GONE);
                }

                if(field.isCheck()) {
                    viewCheck.setBackgroundResource(R.mipmap.btn_checkbox_default_p);
                } else {
                    viewCheck.setBackgroundResource(R.mipmap.btn_checkbox_default_n);
                }

                // The tags are rewritten on each bind because holders are reused for other
                // positions. Stale tags would make a tap toggle the wrong field.
                txtContent.setTag(field);
                viewCheck.setTag(field);
                txtContent.setText(field.getName());
            }
        }
    }
}
