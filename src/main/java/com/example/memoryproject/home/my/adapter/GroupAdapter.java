/*
 * Lists GroupBean positions in item_group rows as a name plus a member count. Only the selected
 * group expands into member rows built at bind time. setSelectGroup stores the selection, that
 * group's members, the full group list and the listener, then rebinds all rows. Tapping a member
 * opens a bottom list of every group name, and the choice hands the member id and the chosen
 * group's id to the listener.
 */
package com.example.memoryproject.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.memoryproject.R;
import com.example.memoryproject.model.FriendBean;
import com.example.memoryproject.model.GroupBean;
import com.example.memoryproject.utils.db.RoleSelectListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The clan's positions with their member counts (tv_select_group). The selected position opens
 * its members below it; tapping a member offers the positions, and the one picked goes to the
 * RoleSelectListener.
 */
public class GroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    private final Context context;
    /**
     * Compared by reference in convert, so it must be the very object held in the adapter's data.
     */
    private GroupBean selectedGroup;
    /**
     * Filled with the elements of the friends passed in. Later changes to the caller's list do not
     * alter the expanded rows until the next setSelectGroup.
     */
    private final List<FriendBean> members = new ArrayList<>();
    private List<GroupBean> groups = new ArrayList<>();
    private RoleSelectListener listener;

    public GroupAdapter(List<GroupBean> list, Context context) {
        super(R.layout.item_group, list);
        this.context = context;
    }

    /** Shows the members of the group when it is selected, or closes it when it is not. */
    public void setSelectGroup(GroupBean group, boolean selected, List<FriendBean> friends, List<GroupBean> groups,
                               RoleSelectListener listener) {
        // Passing selected false clears the selection, so no row expands even though members are
        // still stored.
        selectedGroup = selected ? group : null;
        members.clear();
        members.addAll(friends);
        this.groups = groups;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /** One member more in the group. */
    public void addNum(GroupBean group) {
        // Changes the bean in place, so the count in the adapter's data goes up by one, and the
        // full rebind shows it.
        group.setNum(group.getNum() + 1);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        // Example: a position with num 4 shows its name followed by 4 in full-width parentheses.
        helper.setText(R.id.tv_select_group, item.getJs_name() + "（" + item.getNum() + "）");
        LinearLayout memberList = helper.getView(R.id.ll_members);
        // Rows are recycled, so old member views are cleared before deciding whether this row
        // expands. Without this, a collapsed row could keep another group's members.
        memberList.removeAllViews();
        if (item != selectedGroup) {
            return;
        }
        for (FriendBean friend : members) {
            TextView row = new TextView(context);
            // The padding values are pixels, not dp.
            row.setPadding(48, 16, 16, 16);
            row.setText(friend.getNickname());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickRole(friend);
                }
            });
            memberList.addView(row);
        }
    }

    private void pickRole(FriendBean friend) {
        // Names are in the same order as groups, so the index picked in the popup maps straight
        // back to groups.get(position).
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).getJs_name();
        }
        new XPopup.Builder(context).asBottomList("请选择职位", names, (position, text) ->
                listener.onRoleSelected(friend.getId(), groups.get(position).getId())).show();
    }
}
