package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import invite.InviteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 21: the invite code check against the invite server's stand-in on this machine. */
public class InviteTest extends GameTest {
	private InviteServer server;
	private String setting;

	@Before
	public void startServer() throws Exception {
		start();
		server = new InviteServer(0, Collections.singletonMap("GIFT100", 100));
		setting = System.getProperty("invite.server");
		System.setProperty("invite.server", server.address());
	}

	@After
	public void stopServer() {
		server.stop();
		System.setProperty("invite.server", setting);
	}

	@Test
	public void knownCodeAnswersItsValue() {
		assertEquals(100, HttpUtil.getInviteData("GIFT100"));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownEmptyOrUnreachableCodeIsRefused() {
		assertEquals(0, HttpUtil.getInviteData("NOPE"));
		assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertEquals(0, HttpUtil.getInviteData(""));
		assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		server.stop();
		assertEquals(0, HttpUtil.getInviteData("GIFT100"));
		assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
	}
}
