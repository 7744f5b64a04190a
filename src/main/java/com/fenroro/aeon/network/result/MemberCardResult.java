/*
 * Response whose payload pairs a member name with that member's list of MemberCardInfo cards, both
 * reached from the MemberCard returned by getResult.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.MemberCardInfo;

import java.util.ArrayList;

public class MemberCardResult extends BaseResult {

    MemberCard results;

    @Override
    public MemberCard getResult() {
        return results;
    }

    public class MemberCard {

        /**
         * The key is capitalised as MemberName, unlike the lower-case cards key below.
         */
        @SerializedName("MemberName")
        private String memberName;
        /**
         * With no annotation it is read from the cards key, and it is null when that key is
         * missing.
         */
        private ArrayList<MemberCardInfo> cards;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public ArrayList<MemberCardInfo> getCards() {
            return cards;
        }

        public void setCards(ArrayList<MemberCardInfo> cards) {
            this.cards = cards;
        }
    }
}
