/*
 * Handles a tap on one knowledge row. Items of type "1", drawn with the folder icon, open another
 * KnowledgeListActivity one level down. Items of type "2" open FilePreviewActivity with the item.
 * Any other type does nothing. The row's data is read from the activity's knowledgeList by the
 * stored position when the tap happens.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.util.Logger;

import java.io.Serializable;

class KnowledgeItemClickListener implements View.OnClickListener
{
  final KnowledgeListAdapter adapter;
  final String itemType;
  /**
   * This index was captured when the row was bound. It is used only on click, so knowledgeList
   * must still hold that index by then.
   */
  final int position;

  KnowledgeItemClickListener(KnowledgeListAdapter adapter, String itemType, int position)
  {
    this.adapter = adapter;
    this.itemType = itemType;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (this.itemType.equals("1"))
    {
      String itemName = this.adapter.activity.knowledgeList.get(this.position).getItemName();
      Intent intent = new Intent(this.adapter.activity, KnowledgeListActivity.class);
      // The tapped item's guid becomes the child screen's FolderParentGuid, and the knowledge type
      // passes down unchanged, so each level lists the children of the tapped folder.
      intent.putExtra("FolderParentGuid", this.adapter.activity.knowledgeList.get(this.position).getItemGuid());
      intent.putExtra("KnowledgeType", this.adapter.activity.knowledgeType);
      intent.putExtra("ItemName", itemName);
      this.adapter.activity.startActivity(intent);
    }
    else if (this.itemType.equals("2"))
    {
      Logger.debug("KnowledgeListActivity", "点击的位置: " + this.position + "    数据是: " + this.adapter.activity.knowledgeList.get(this.position).toString());
      Intent intent = new Intent(this.adapter.activity, FilePreviewActivity.class);
      // The whole KnowledgeList item goes in as one extra, which needs it to be Serializable or
      // Parcelable. The current folder guid is sent along with it.
      intent.putExtra("FileData", this.adapter.activity.knowledgeList.get(this.position));
      intent.putExtra("FolderParentGuid", this.adapter.activity.folderParentGuid);
      this.adapter.activity.startActivity(intent);
    }
  }
}
