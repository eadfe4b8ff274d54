/*
 * Holds the game's shared audio state and its save data in static fields, with MID.mid as the
 * Android context. Background music keeps one MediaPlayer per slot in mp; music_id names the slot
 * that the open, close and pause calls act on. Sound effects are loaded by number into a SoundPool
 * and played by that number, so Sound_init must run before any sound call touches sp. Money is
 * stored three times in GameData: SaveMoneyData, plus copies doubled in t_MoneyOne and quadrupled
 * in t_MoneyTwo. The save methods and the read methods write and read the same field sequence, so
 * their orders must stay identical.
 */
package com.belvevik.shwqxszr;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Gdata {

	/**
	 * Player slots indexed by music id; Music_init creates a player only for ids 0 and 1, so any
	 * other id leaves its slot null and open_Music plays nothing for it.
	 */
	public static MediaPlayer mp[] = new MediaPlayer[4];
	/**
	 * close_Music keeps this value, so a later MusicMount reopens the same track.
	 */
	public static int music_id = 0;
	/**
	 * Per-slot count of Music_init calls; close_Music resets it to 0, which lets the next init
	 * create a fresh player.
	 */
	public static int musicGmax[] = new int[4];
	/**
	 * Holds MUSIC_OPEN or MUSIC_CLOSE and is flipped by MusicMount; pause_Music acts only while it
	 * is MUSIC_OPEN.
	 */
	public static int MUSIC_MOUNT = 0;
	public static final int MUSIC_OPEN = 0;
	public static final int MUSIC_CLOSE = 1;

	public static void Music_init(int _id) {// 主界面音乐初始化
		// A player is created only when the count is at most 0 and the slot is empty. For example,
		// the first call for id 0 creates the player and the count becomes 1; a second call skips
		// creation and the count becomes 2. The count rises even for ids with no case.
		if (musicGmax[_id] <= 0 && mp[_id]==null)
			switch (_id) {
			case 0:
				mp[0] = MediaPlayer.create(MID.mid, R.drawable.music_0);
				break;
			case 1:
				mp[1] = MediaPlayer.create(MID.mid, R.drawable.bg_map3);
				break;
			}
		musicGmax[_id]++;
	}

	public static void open_Music(int _music_id) {
		// Switching to another id releases the old player before the new one starts. Reopening the
		// current id skips this, and the existing player, if still in the slot, resumes from where
		// it was paused.
		if (_music_id!=music_id && mp[music_id]!=null) {
			close_Music();
		}
		music_id = _music_id;
		Music_init(music_id);
		// The slot stays null when the id has no case in Music_init.
		if (mp[music_id]!=null) {
			mp[music_id].setLooping(true);// 是否循环
			if (!mp[music_id].isPlaying()) {
				mp[music_id].start(); // 开始播放
			}
		}
	}

	/**
	 * Releases the player rather than pausing it, so the next open_Music for this id builds a new
	 * player through Music_init.
	 */
	public static void close_Music() {
		if (mp[music_id] != null) {
			if (mp[music_id].isPlaying())
				mp[music_id].stop(); // 结束播放
			mp[music_id].release();
			musicGmax[music_id] = 0;
			mp[music_id] = null;
		}
	}

	/**
	 * Only pauses, leaving the player in its slot so that open_Music with the same id resumes it.
	 */
	public static void pause_Music() {
		if (mp[music_id] != null && MUSIC_MOUNT == MUSIC_OPEN) {
			if (mp[music_id].isPlaying()) {
				mp[music_id].pause();
			}
		}
	}

	public static void MusicMount() {
		// Pausing has to happen before the flag becomes MUSIC_CLOSE, because pause_Music does
		// nothing unless the flag is still MUSIC_OPEN.
		if (MUSIC_MOUNT == MUSIC_OPEN) {
			pause_Music();
			MUSIC_MOUNT = MUSIC_CLOSE;
		} else {
			open_Music(music_id);
			MUSIC_MOUNT = MUSIC_OPEN;
		}
	}

	/**
	 * Null until Sound_init runs, and Sound_init replaces it with a new pool on every call.
	 */
	public static SoundPool sp;
	/**
	 * Sample id per sound number, with 0 meaning nothing is loaded. The numbers are sparse (3, 7
	 * to 9 and others stay 0), and sound_creat skips those.
	 */
	public static int sp_id[] = new int[100];
	/** The stream id that play returned for each sound number, which pause needs. */
	public static int sp_stream[] = new int[100];

	/**
	 * Opens "sound/<fileName>.ogg" from the assets. If openFd throws an IOException, it prints the
	 * trace and returns null.
	 */
	public static AssetFileDescriptor createSoundByStream(String fileName) {
		AssetFileDescriptor fileDescriptor = null;
		String soundPath = "sound/" + fileName + ".ogg";// 文件名称（sound声音的文件名）
		try {
			fileDescriptor = MID.mid.getAssets().openFd(soundPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileDescriptor;
	}

	/**
	 * Same as above, but inside a numbered folder: fileName "sod_fire" with id 2 gives
	 * "sound/sod_2/sod_fire.ogg".
	 */
	public static AssetFileDescriptor createSoundByStream(String fileName, int id) {
		AssetFileDescriptor fileDescriptor = null;
		String soundPath = "sound/sod_" + id + "/" + fileName + ".ogg";// 文件名称（sound声音的文件名）
		try {
			fileDescriptor = MID.mid.getAssets().openFd(soundPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileDescriptor;
	}

	/**
	 * Builds a pool of up to 40 simultaneous streams on the music stream and loads each effect,
	 * with priority 1, into a fixed sound number. Slots 0 and 2 take their folder number from
	 * FullVar.PACK_WOOFD as it stands at call time, and readData restores that array from the save
	 * file.
	 */
	public static void Sound_init(int index) {
		sp = new SoundPool(40, AudioManager.STREAM_MUSIC, 100);

		sp_id[0] = sp.load(createSoundByStream("sod_fire", FullVar.PACK_WOOFD[0]), 1);// 0
		sp_id[1] = sp.load(createSoundByStream("sod_shangdan"), 1);// 1
		sp_id[2] = sp.load(createSoundByStream("sod_fire", FullVar.PACK_WOOFD[1]), 1);// 2
		sp_id[4] = sp.load(createSoundByStream("null"), 1);// 4
		sp_id[5] = sp.load(createSoundByStream("sod_danke"), 1);// 5
		sp_id[6] = sp.load(createSoundByStream("huan"), 1);// 6
		sp_id[10] = sp.load(createSoundByStream("npc_over_0"), 1);// 10
		sp_id[11] = sp.load(createSoundByStream("npc_over_1"), 1);// 11
		sp_id[12] = sp.load(createSoundByStream("npc_over_2"), 1);// 12
		sp_id[20] = sp.load(createSoundByStream("buy_bullet"), 1);// 20
		sp_id[21] = sp.load(createSoundByStream("npconhit_0"), 1);// 21
		sp_id[22] = sp.load(createSoundByStream("npconhit_1"), 1);// 22
		sp_id[30] = sp.load(createSoundByStream("npchit0"), 1);// 30
		sp_id[31] = sp.load(createSoundByStream("npchit1"), 1);// 31
		sp_id[32] = sp.load(createSoundByStream("npchit2"), 1);// 32
		sp_id[35] = sp.load(createSoundByStream("npctock_0"), 1);
		sp_id[36] = sp.load(createSoundByStream("npctock_1"), 1);
		sp_id[37] = sp.load(createSoundByStream("npctock_2"), 1);
		sp_id[38] = sp.load(createSoundByStream("npctock_3"), 1);
		sp_id[39] = sp.load(createSoundByStream("in_game"), 1);

		sp_id[40] = sp.load(createSoundByStream("boss_die"), 1);// 40
		sp_id[41] = sp.load(createSoundByStream("block"), 1);// 41
		sp_id[42] = sp.load(createSoundByStream("coin_add"), 1);// 42
		sp_id[43] = sp.load(createSoundByStream("openlevel"), 1);// 43
		sp_id[44] = sp.load(createSoundByStream("add_hp"), 1);// 44
		sp_id[45] = sp.load(createSoundByStream("lei_ball"), 1);// 45
		sp_id[46] = sp.load(createSoundByStream("m_enter_0"), 1);
		sp_id[47] = sp.load(createSoundByStream("game_alert_0"), 1);
		sp_id[48] = sp.load(createSoundByStream("upgrade_stock"), 1);// 48
		sp_id[49] = sp.load(createSoundByStream("mission_success"), 1);// 49
		sp_id[50] = sp.load(createSoundByStream("button"), 1);// 50
		sp_id[51] = sp.load(createSoundByStream("menu_dankong"), 1);// 51
		sp_id[52] = sp.load(createSoundByStream("choujiang"), 1);// 52
		sp_id[53] = sp.load(createSoundByStream("fit_0"), 1);// 53
		sp_id[54] = sp.load(createSoundByStream("combo_1"), 1);// 54
		sp_id[55] = sp.load(createSoundByStream("combo_2"), 1);
		sp_id[56] = sp.load(createSoundByStream("combo_3"), 1);
		sp_id[57] = sp.load(createSoundByStream("combo_4"), 1);
		sp_id[58] = sp.load(createSoundByStream("combo_5"), 1);
		sp_id[59] = sp.load(createSoundByStream("combo_6"), 1);
		sp_id[60] = sp.load(createSoundByStream("combo_7"), 1);
	}

	public static void sound_creat(int _sound_id) {
		// Plays at full volume on both channels with priority 1, no loop and normal rate. It is
		// skipped when GameData.MOUNT_SOUND is true or the number has no loaded sample.
		if (sp_id[_sound_id] != 0 && !GameData.MOUNT_SOUND) {
			// Playing the same number again overwrites the stored stream id, so sound_pause
			// reaches only the most recent stream of that sound.
			sp_stream[_sound_id] = sp.play(sp_id[_sound_id], 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public static void sound_pause(int _sound_id) {
		// For a number that has never been played, sp_stream still holds 0.
		sp.pause(sp_stream[_sound_id]);
	}

	/**
	 * Unloads every loaded sample and zeroes its slot, so sound_creat skips them afterwards. The
	 * pool itself stays assigned, and sounds come back only through another Sound_init.
	 */
	public static void close_Sound() {
		// 卸载所有已添加的音频资源
		for (int i = 0; i < sp_id.length; i++) {
			if (sp_id[i] != 0) {
				sp.unload(sp_id[i]);
				sp_id[i] = 0;
			}
		}
	}

	public static boolean g_getAnyMoney(int ad_num) {
		// SaveMoneyData is kept only if it matches t_MoneyOne/2 or t_MoneyTwo/4; otherwise it is
		// replaced by t_MoneyOne/2. For example, with t_MoneyOne 200, t_MoneyTwo 400 and
		// SaveMoneyData 999, the balance becomes 100. Integer division means t_MoneyOne 201 also
		// gives 100.
		if (GameData.t_MoneyOne / 2 != GameData.SaveMoneyData && GameData.t_MoneyTwo / 4 != GameData.SaveMoneyData) {
			GameData.SaveMoneyData = GameData.t_MoneyOne / 2;
		}
		// Any reset above changes the field in memory only; nothing is written to the file here.
		if (GameData.SaveMoneyData >= ad_num) {
			return true;
		} else {
			return false;
		}
	}

	public static void g_addMoney(int ad_num) {
		// Applies the same consistency check before adding, so the addition starts from the
		// restored value.
		if (GameData.t_MoneyOne / 2 != GameData.SaveMoneyData && GameData.t_MoneyTwo / 4 != GameData.SaveMoneyData) {
			GameData.SaveMoneyData = GameData.t_MoneyOne / 2;
		}
		GameData.SaveMoneyData += ad_num;
		// Both copies are rebuilt from the new balance, keeping the 2x and 4x relationship that
		// the check relies on. Then the whole save file is rewritten.
		GameData.t_MoneyOne = GameData.SaveMoneyData * 2;
		GameData.t_MoneyTwo = GameData.SaveMoneyData * 4;
		SaveData();
	}

	public static void g_subMoney(int su_num) {
		if (GameData.t_MoneyOne / 2 != GameData.SaveMoneyData && GameData.t_MoneyTwo / 4 != GameData.SaveMoneyData) {
			GameData.SaveMoneyData = GameData.t_MoneyOne / 2;
		}
		// Nothing here stops the balance from going below zero; g_getAnyMoney is the method that
		// tests whether the balance covers an amount.
		GameData.SaveMoneyData -= su_num;
		GameData.t_MoneyOne = GameData.SaveMoneyData * 2;
		GameData.t_MoneyTwo = GameData.SaveMoneyData * 4;
		SaveData();
	}

	/**
	 * Primary save file in the app's private storage; SaveStrCopy names a second file with the
	 * same layout.
	 */
	public static final String SaveStr = "jiangshiweqing.txt";
	public static final String SaveStrCopy = "jiangshiweqingcopy.dat";

	/**
	 * The file carries no version or length fields, and readData recovers each value only by its
	 * position. Any field that is added, removed or reordered here must change in readData the
	 * same way.
	 */
	public static void SaveData() {
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {
			// MODE_PRIVATE replaces any existing file, so a write that fails partway leaves a
			// shortened file behind.
			fos = MID.mid.openFileOutput(SaveStr, Context.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			dos.writeInt(FullVar.PACK_WOOFD[0]);
			dos.writeInt(FullVar.PACK_WOOFD[1]);
			dos.writeInt(GameData.SaveLeiNumData);
			dos.writeInt(GameData.SaveHpNumData);
			dos.writeInt(GameData.SaveMoneyData);
			dos.writeInt(GameData.t_MoneyOne);
			dos.writeInt(GameData.t_MoneyTwo);
			dos.writeInt(GameData.SaveDeadNpcSum);
			dos.writeInt(GameData.SaveDeadBossSum);
			dos.writeInt(GameData.SaveRoleExp);
			dos.writeInt(GameData.SaveXunZhangNum);
			dos.writeInt(GameData.SaveFirstHelp);
			dos.writeInt(GameData.Lvv);
			dos.writeInt(GameData.SavePrizeNum);
			dos.writeBoolean(GameData.g_EverSimLB);
			dos.writeInt(GameData.g_LianXuEnterDay);
			dos.writeInt(GameData.g_SaveMonth);
			dos.writeInt(GameData.g_SaveDay);
			dos.writeBoolean(GameData.g_YesNoDay);
			dos.writeInt(GameData.g_SaveXinYunMoney);
			dos.writeInt(GameData.g_SaveSIM_Money);
			// Every row is written using the length of row 0, so all rows are taken to be the same
			// length as the first.
			for (int i = 0; i < GameData.SaveLevelData.length; i++) {
				for (int j = 0; j < GameData.SaveLevelData[0].length; j++) {
					dos.writeInt(GameData.SaveLevelData[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveStarData.length; i++) {
				for (int j = 0; j < GameData.SaveStarData[0].length; j++) {
					dos.writeInt(GameData.SaveStarData[i][j]);
				}
			}
			// The two weapon arrays are interleaved (SaveWepData[i] and then SaveZDMax[i]), and
			// the bound comes from SaveWepData, so SaveZDMax needs at least as many entries.
			for (int i = 0; i < GameData.SaveWepData.length; i++) {
				dos.writeInt(GameData.SaveWepData[i]);
				dos.writeInt(GameData.SaveZDMax[i]);
			}
			for (int i = 0; i < GameData.SaveCjSum.length; i++) {
				dos.writeInt(GameData.SaveCjSum[i]);
			}
			for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
				dos.writeInt(GameData.SaveWepDZd[i]);
			}
			for (int i = 0; i < GameData.SaveWepLvData.length; i++) {
				dos.writeInt(GameData.SaveWepLvData[i]);
			}
			for (int i = 0; i < GameData.SaveTimeData.length; i++) {
				for (int j = 0; j < GameData.SaveTimeData[0].length; j++) {
					dos.writeInt(GameData.SaveTimeData[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
				for (int j = 0; j < GameData.SaveEveryDay[0].length; j++) {
					dos.writeInt(GameData.SaveEveryDay[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
				dos.writeInt(GameData.SaveEveryMax[i]);
			}
			dos.writeInt(GameData.g_EveryT);
			dos.writeInt(GameData.GameOpenSIM);
			dos.writeInt(GameData.SavePrizeNumData);
			dos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A write that failed partway still closes the file.
			closeQuietly(fos);
		}
	}

	/**
	 * Reads values straight into the live GameData and FullVar fields, in the same order SaveData
	 * wrote them.
	 */
	public static void readData() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = MID.mid.openFileInput(SaveStr);
			dis = new DataInputStream(fis);
			FullVar.PACK_WOOFD[0] = dis.readInt();
			FullVar.PACK_WOOFD[1] = dis.readInt();
			GameData.SaveLeiNumData = dis.readInt();
			GameData.SaveHpNumData = dis.readInt();
			GameData.SaveMoneyData = dis.readInt();
			GameData.t_MoneyOne = dis.readInt();
			GameData.t_MoneyTwo = dis.readInt();
			GameData.SaveDeadNpcSum = dis.readInt();
			GameData.SaveDeadBossSum = dis.readInt();
			GameData.SaveRoleExp = dis.readInt();
			GameData.SaveXunZhangNum = dis.readInt();
			GameData.SaveFirstHelp = dis.readInt();
			GameData.Lvv = dis.readInt();
			GameData.SavePrizeNum = dis.readInt();
			GameData.g_EverSimLB = dis.readBoolean();
			GameData.g_LianXuEnterDay = dis.readInt();
			GameData.g_SaveMonth = dis.readInt();
			GameData.g_SaveDay = dis.readInt();
			GameData.g_YesNoDay = dis.readBoolean();
			GameData.g_SaveXinYunMoney = dis.readInt();
			GameData.g_SaveSIM_Money = dis.readInt();
			for (int i = 0; i < GameData.SaveLevelData.length; i++) {
				for (int j = 0; j < GameData.SaveLevelData[0].length; j++) {
					GameData.SaveLevelData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveStarData.length; i++) {
				for (int j = 0; j < GameData.SaveStarData[0].length; j++) {
					GameData.SaveStarData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveWepData.length; i++) {
				GameData.SaveWepData[i] = dis.readInt();
				GameData.SaveZDMax[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveCjSum.length; i++) {
				GameData.SaveCjSum[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
				GameData.SaveWepDZd[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveWepLvData.length; i++) {
				GameData.SaveWepLvData[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveTimeData.length; i++) {
				for (int j = 0; j < GameData.SaveTimeData[0].length; j++) {
					GameData.SaveTimeData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
				for (int j = 0; j < GameData.SaveEveryDay[0].length; j++) {
					GameData.SaveEveryDay[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
				GameData.SaveEveryMax[i] = dis.readInt();
			}
			GameData.g_EveryT = dis.readInt();
			GameData.GameOpenSIM = dis.readInt();
			GameData.SavePrizeNumData = dis.readInt();
			dis.close();
			fis.close();
		} catch (Exception e) {
			// Any exception, such as no file yet or a file shorter than this sequence, triggers
			// SaveData. The fields read before the failure keep their new values, and the rest
			// keep what was in memory, so the rewritten file holds that mix. The input is closed
			// first, before SaveData reopens the same file for writing.
			closeQuietly(fis);
			SaveData();
			e.printStackTrace();
		}
	}

	/**
	 * Writes the same sequence as SaveData but to SaveStrCopy; a layout change in either writer
	 * has to be mirrored in the other and in both readers.
	 */
	public static void SaveDataCopy() {
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {
			fos = MID.mid.openFileOutput(SaveStrCopy, Context.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			dos.writeInt(FullVar.PACK_WOOFD[0]);
			dos.writeInt(FullVar.PACK_WOOFD[1]);
			dos.writeInt(GameData.SaveLeiNumData);
			dos.writeInt(GameData.SaveHpNumData);
			dos.writeInt(GameData.SaveMoneyData);
			dos.writeInt(GameData.t_MoneyOne);
			dos.writeInt(GameData.t_MoneyTwo);
			dos.writeInt(GameData.SaveDeadNpcSum);
			dos.writeInt(GameData.SaveDeadBossSum);
			dos.writeInt(GameData.SaveRoleExp);
			dos.writeInt(GameData.SaveXunZhangNum);
			dos.writeInt(GameData.SaveFirstHelp);
			dos.writeInt(GameData.Lvv);
			dos.writeInt(GameData.SavePrizeNum);
			dos.writeBoolean(GameData.g_EverSimLB);
			dos.writeInt(GameData.g_LianXuEnterDay);
			dos.writeInt(GameData.g_SaveMonth);
			dos.writeInt(GameData.g_SaveDay);
			dos.writeBoolean(GameData.g_YesNoDay);
			dos.writeInt(GameData.g_SaveXinYunMoney);
			dos.writeInt(GameData.g_SaveSIM_Money);
			for (int i = 0; i < GameData.SaveLevelData.length; i++) {
				for (int j = 0; j < GameData.SaveLevelData[0].length; j++) {
					dos.writeInt(GameData.SaveLevelData[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveStarData.length; i++) {
				for (int j = 0; j < GameData.SaveStarData[0].length; j++) {
					dos.writeInt(GameData.SaveStarData[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveWepData.length; i++) {
				dos.writeInt(GameData.SaveWepData[i]);
				dos.writeInt(GameData.SaveZDMax[i]);
			}
			for (int i = 0; i < GameData.SaveCjSum.length; i++) {
				dos.writeInt(GameData.SaveCjSum[i]);
			}
			for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
				dos.writeInt(GameData.SaveWepDZd[i]);
			}
			for (int i = 0; i < GameData.SaveWepLvData.length; i++) {
				dos.writeInt(GameData.SaveWepLvData[i]);
			}
			for (int i = 0; i < GameData.SaveTimeData.length; i++) {
				for (int j = 0; j < GameData.SaveTimeData[0].length; j++) {
					dos.writeInt(GameData.SaveTimeData[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
				for (int j = 0; j < GameData.SaveEveryDay[0].length; j++) {
					dos.writeInt(GameData.SaveEveryDay[i][j]);
				}
			}
			for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
				dos.writeInt(GameData.SaveEveryMax[i]);
			}
			dos.writeInt(GameData.g_EveryT);
			dos.writeInt(GameData.GameOpenSIM);
			dos.writeInt(GameData.SavePrizeNumData);
			dos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A write that failed partway still closes the file.
			closeQuietly(fos);
		}
	}

	/**
	 * Reads SaveStrCopy with the same ordering rules as readData.
	 */
	public static void readDataCopy() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = MID.mid.openFileInput(SaveStrCopy);
			dis = new DataInputStream(fis);
			FullVar.PACK_WOOFD[0] = dis.readInt();
			FullVar.PACK_WOOFD[1] = dis.readInt();
			GameData.SaveLeiNumData = dis.readInt();
			GameData.SaveHpNumData = dis.readInt();
			GameData.SaveMoneyData = dis.readInt();
			GameData.t_MoneyOne = dis.readInt();
			GameData.t_MoneyTwo = dis.readInt();
			GameData.SaveDeadNpcSum = dis.readInt();
			GameData.SaveDeadBossSum = dis.readInt();
			GameData.SaveRoleExp = dis.readInt();
			GameData.SaveXunZhangNum = dis.readInt();
			GameData.SaveFirstHelp = dis.readInt();
			GameData.Lvv = dis.readInt();
			GameData.SavePrizeNum = dis.readInt();
			GameData.g_EverSimLB = dis.readBoolean();
			GameData.g_LianXuEnterDay = dis.readInt();
			GameData.g_SaveMonth = dis.readInt();
			GameData.g_SaveDay = dis.readInt();
			GameData.g_YesNoDay = dis.readBoolean();
			GameData.g_SaveXinYunMoney = dis.readInt();
			GameData.g_SaveSIM_Money = dis.readInt();
			for (int i = 0; i < GameData.SaveLevelData.length; i++) {
				for (int j = 0; j < GameData.SaveLevelData[0].length; j++) {
					GameData.SaveLevelData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveStarData.length; i++) {
				for (int j = 0; j < GameData.SaveStarData[0].length; j++) {
					GameData.SaveStarData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveWepData.length; i++) {
				GameData.SaveWepData[i] = dis.readInt();
				GameData.SaveZDMax[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveCjSum.length; i++) {
				GameData.SaveCjSum[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
				GameData.SaveWepDZd[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveWepLvData.length; i++) {
				GameData.SaveWepLvData[i] = dis.readInt();
			}
			for (int i = 0; i < GameData.SaveTimeData.length; i++) {
				for (int j = 0; j < GameData.SaveTimeData[0].length; j++) {
					GameData.SaveTimeData[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveEveryDay.length; i++) {
				for (int j = 0; j < GameData.SaveEveryDay[0].length; j++) {
					GameData.SaveEveryDay[i][j] = dis.readInt();
				}
			}
			for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
				GameData.SaveEveryMax[i] = dis.readInt();
			}
			GameData.g_EveryT = dis.readInt();
			GameData.GameOpenSIM = dis.readInt();
			GameData.SavePrizeNumData = dis.readInt();
			dis.close();
			fis.close();
		} catch (Exception e) {
			// On failure it rewrites only the copy file, using the values currently in memory,
			// including any fields that were read before the error.
			closeQuietly(fis);
			SaveDataCopy();
			e.printStackTrace();
		}
	}

	/** Closes a save file stream on an error path; null (not opened) is passed over. */
	private static void closeQuietly(Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
