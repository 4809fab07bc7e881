/*
 * Binds each FraudKnowledgeBean to one item_fraud_knowledge row by writing its title into the
 * title view; the url is not used here.
 */
package com.braravel.potato.adpter;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeBean;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of the anti-fraud article list, one title each.
 */
public final class FraudKnowledgeAdapter extends SingleTypeAdapter<FraudKnowledgeBean> {
    public FraudKnowledgeAdapter() {
        super(R.layout.item_fraud_knowledge);
    }

    @Override
    public void convert(BaseViewHolder<FraudKnowledgeBean> holder, FraudKnowledgeBean item, int position) {
        // Throws when holder or item is null, so a null entry in the list fails at bind time.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.title, item.getTitle());
    }
}
