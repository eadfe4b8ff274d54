/*
 * For each test, starts an InviteServer that holds one code, points the invite.server system
 * property at it, and puts the old setting back afterwards. HttpUtil.getInviteData returns the
 * code's value, 100 for GIFT100, and returns 0 for an unknown code, an empty code or a failed
 * connection; only the toast tells these cases apart.
 */
package com.belvevik.shwqxszr;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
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
		// Resetting the toasts makes each check see only the toast from its own call.
		ShadowToast.reset();
		assertEquals(0, HttpUtil.getInviteData(""));
		assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// an answer cut off right after its magic bytes reads as no frame
		assertEquals(-1, DataTools.readBody(ByteBuffer.wrap(new byte[] { 'N', '%', '&', '0' })));
		// no server: a network error, not an invalid code
		server.stop();
		assertEquals(0, HttpUtil.getInviteData("GIFT100"));
		assertEquals("请求服务器连接失败,请重试", ShadowToast.getTextOfLatestToast());
	}
}
