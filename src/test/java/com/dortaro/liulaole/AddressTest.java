/*
 * Robolectric tests of the delivery-address screens, checked against the stub server's store for
 * user 1. They reach the list from the Me tab and add or edit addresses by choosing regions in
 * popups through pick. Every save is then verified on the store's Address objects, including the
 * rule that only one address is the default and the order of the input checks before saving.
 */
package com.dortaro.liulaole;

import static com.dortaro.liulaole.AccountTest.meTab;
import static com.dortaro.liulaole.AccountTest.tap;
import static com.dortaro.liulaole.AccountTest.toast;
import static com.dortaro.liulaole.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.jalnevo.test.MemberAddAddressActivity;
import com.jalnevo.test.MemberAddressActivity;
import com.jalnevo.test.MemberModifyAddressActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store.Address;

/** Delivery addresses: list, add and edit with the province / city / county popups, delete, default. */
public class AddressTest extends AppTestBase {

	/**
	 * Returns user 1's addresses in store order. The assertions rely on the default address coming
	 * first.
	 */
	private static List<Address> addresses() {
		return server.store().addressesOf(1);
	}

	/** Picks the row with this text in the popup the screen has open. */
	private static void pick(String name) {
		// Reads rows from the latest popup. Building each row through the adapter checks every
		// entry, not only the rows laid out on screen.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (visibleText(list.getAdapter().getView(i, null, list)).contains(name)) {
				// A null view is enough here, because the listener only uses position i. settle
				// then lets the chosen value fill the form.
				list.performItemClick(null, i, i);
				settle();
				return;
			}
		}
		// If the name is missing the test fails and names it, rather than going on with an
		// unchanged form.
		throw new AssertionError(name + " is not offered");
	}

	private static MemberAddressActivity addressList() {
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_address).performClick();
		return follow(main, MemberAddressActivity.class);
	}

	private static ListView rows(MemberAddressActivity a) {
		return (ListView) a.findViewById(R.id.listview);
	}

	/** Add a default address through the popups (a province fills in its first city and county), edit it, delete it. */
	@Test
	public void addEditAndDeleteAnAddress() {
		login(DEMO_USER, DEMO_PWD);
		MemberAddressActivity list = addressList();
		tap(list, R.id.add_address);
		MemberAddAddressActivity add = follow(list, MemberAddAddressActivity.class);
		tap(add, R.id.provinceT);
		pick("广东省");
		// Choosing a province also fills its first city and county, so 广州市 and 越秀区 appear without
		// being picked.
		assertTrue(visibleText(add).contains("广东省 | 广州市 | 越秀区"));
		tap(add, R.id.countyT);
		pick("天河区");
		type(add, R.id.nickname, "李四");
		type(add, R.id.phone, "13711112222");
		type(add, R.id.detailaddress, "中山路 1号 A&B");
		// Turns on the default flag, which shows as the trailing 1 in the check below.
		tap(add, R.id.imagebutton_change);
		tap(add, R.id.save);
		assertTrue(add.isFinishing());
		Address a = addresses().get(0);
		// The county pick also sets placeId, and the new default address is first in the store.
		assertEquals("李四 13711112222 广东省广州市天河区中山路 1号 A&B 440106 1", a.contactName + " " + a.telNo + " " + a.province + a.city + a.area + a.address + " " + a.placeId + " " + a.defaultAddress);

		list = addressList();
		String text = visibleText(list);
		// The new default row is listed before the older 张三 row.
		assertTrue(text, text.contains("新增收货地址 | 李四 | 13711112222 | 默认地址 | 广东省广州市天河区中山路 1号 A&B | 张三"));
		rows(list).getChildAt(0).findViewById(R.id.enter).performClick();
		MemberModifyAddressActivity edit = follow(list, MemberModifyAddressActivity.class);
		assertTrue(visibleText(edit).contains("李四 | 13711112222 | 广东省 | 广州市 | 天河区 | 中山路 1号 A&B"));
		tap(edit, R.id.provinceT);
		pick("福建省");
		tap(edit, R.id.cityT);
		// Picking the city fills its first county, 思明区, which appears in the check below.
		pick("厦门市");
		type(edit, R.id.detailaddress, "中山路2号");
		tap(edit, R.id.save);
		assertTrue(edit.isFinishing());
		// The variable a is the store's own object, so the edit shows on it without fetching it
		// again.
		assertEquals("福建省厦门市思明区中山路2号 350203", a.province + a.city + a.area + a.address + " " + a.placeId);

		list = addressList();
		// textedtext switches the list into edit mode, which shows the delete buttons and relabels
		// the button 完成.
		tap(list, R.id.textedtext);
		rows(list).getChildAt(0).findViewById(R.id.delete).performClick();
		AccountTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		// The store held three addresses before this deletion and now holds two.
		assertEquals(2, addresses().size());
		assertTrue(visibleText(list).contains("完成 | 新增收货地址 | 张三 | 13800000000 | 福建省"));
	}

	/** Making another address the default takes it from the old one; deleting the default passes it on. */
	@Test
	public void onlyOneAddressIsTheDefault() {
		login(DEMO_USER, DEMO_PWD);
		// The "temp" extra is the id of the address to edit, here 2.
		MemberModifyAddressActivity edit = launch(MemberModifyAddressActivity.class, new Intent(context(), MemberModifyAddressActivity.class).putExtra("temp", 2));
		tap(edit, R.id.imagebutton_change);
		tap(edit, R.id.save);
		// Only one address is the default: address 2 now has 1, address 1 has 0, and address 2
		// moves to the front.
		assertEquals("2 1, 1 0", addresses().get(0).id + " " + addresses().get(0).defaultAddress + ", " + addresses().get(1).id + " " + addresses().get(1).defaultAddress);

		MemberAddressActivity list = addressList();
		assertTrue(visibleText(list).contains("默认地址 | 北京市北京市朝阳区建国路88号"));
		tap(list, R.id.textedtext);
		rows(list).getChildAt(0).findViewById(R.id.delete).performClick();
		AccountTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		// Deleting the default in the first row passes the default on to the address that remains.
		assertEquals(1, addresses().get(0).defaultAddress);
	}

	/** An edit the server refuses (the address was deleted meanwhile) or that finds no network stays open with the reason. */
	@Test
	public void editThatIsNotSavedKeepsTheScreenOpen() {
		login(DEMO_USER, DEMO_PWD);
		MemberModifyAddressActivity edit = launch(MemberModifyAddressActivity.class, new Intent(context(), MemberModifyAddressActivity.class).putExtra("temp", 2));
		// Removing address 2 after the screen has loaded makes the save refer to an id the server
		// no longer has.
		server.store().addresses.remove(server.store().address(1, 2));
		tap(edit, R.id.save);
		assertEquals("地址不存在", toast());
		network(false);
		tap(edit, R.id.save);
		// Two toasts appear after the save: first the missing network, then the failed save, which
		// is the latest.
		assertTrue(ShadowToast.showedToast("当前没有网络"));
		assertEquals("保存失败，请重试", toast());
		assertFalse(edit.isFinishing());
	}

	/** A phone number that is not 11 digits, an empty name or an empty street address: nothing is saved. */
	@Test
	public void incompleteAddressIsNotSaved() {
		login(DEMO_USER, DEMO_PWD);
		MemberAddAddressActivity add = launch(MemberAddAddressActivity.class);
		// A 10-digit phone number is refused first. The checks run in the order phone, then name,
		// then street address, and each one stops the save.
		type(add, R.id.phone, "1371111222");
		tap(add, R.id.save);
		assertEquals("手机号输入不正确", toast());
		type(add, R.id.phone, "13711112222");
		tap(add, R.id.save);
		assertEquals("用户名不能为空", toast());
		type(add, R.id.nickname, "李四");
		tap(add, R.id.save);
		assertEquals("地址信息不能为空", toast());
		// None of the refused saves added an address.
		assertEquals(2, addresses().size());

		MemberModifyAddressActivity edit = launch(MemberModifyAddressActivity.class, new Intent(context(), MemberModifyAddressActivity.class).putExtra("temp", 1));
		// Editing address 1 with an emptied name is refused the same way, and the stored name
		// stays 张三.
		type(edit, R.id.nickname, "");
		tap(edit, R.id.save);
		assertEquals("用户名不能为空", toast());
		assertEquals("张三", addresses().get(0).contactName);
		assertNull(shadowOf(edit).getNextStartedActivity());
	}
}
