package com.example.memoryproject.utils.db;

/**
 * Told when a member is given another position in a position's member list.
 */
public interface RoleSelectListener {
    void onRoleSelected(Integer userId, int jobType);
}
