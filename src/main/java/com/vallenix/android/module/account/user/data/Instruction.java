package com.vallenix.android.module.account.user.data;

import java.util.List;

/** The server's notice on profile edits: whether they are closed, why, and the avatar tip's parts. */
public class Instruction {
    public boolean closeUpdate;
    public String closeUpdateToastContent;
    public List<String> avatarInstructionFrags;
}
