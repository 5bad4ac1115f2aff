package com.quarolin.magicsales.adpter.list;

public interface ItemActionCallback {

    public void onItemAction(int position);
}
