/*
 * Wraps one static SoundPool for all game audio. init loads nine clips once and is guarded by a
 * flag; until init runs, every play method does nothing because the pool is null. Each play method
 * records the stream id where a later stop is needed. pause stops those streams and drops the
 * helicopter stream, so the next playHelicopter starts a new loop. release frees the pool and
 * clears the flag so init can load again.
 */
package com.belvevo.defender;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

public class Sound {
	public static SoundPool mSoundPool;
	private static int bomb_sound;
	private static int bomb2_sound;
	private static int bigex_sound;
	private static int missile_sound;
	private static int key_sound;
	private static int jet_sound;
	private static int jet2_sound;
	private static int choper_sound;
	private static int shot_sound;
	private static int streamId=-1;
	private static int jetStream, jet2Stream, missileStream, bigexStream;
	private static boolean choperPlaying=false;
	private static boolean initialized=false;
	public static void init(Context c){
		if(!initialized){
			// The pool allows at most five simultaneous streams; beyond that, the lower-priority
			// streams are cut.
			mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			bomb_sound=mSoundPool.load(c,R.raw.bomb, 1);
			bomb2_sound=mSoundPool.load(c,R.raw.bomb2, 1);
			bigex_sound=mSoundPool.load(c,R.raw.big_ex, 1);
			missile_sound=mSoundPool.load(c,R.raw.rocket, 1);
			key_sound=mSoundPool.load(c,R.raw.hit2, 1);
			jet_sound=mSoundPool.load(c,R.raw.jet, 1);
			jet2_sound=mSoundPool.load(c,R.raw.jet2, 1);
			choper_sound=mSoundPool.load(c,R.raw.h, 1);
			shot_sound=mSoundPool.load(c,R.raw.shot3, 1);
			initialized=true;
		}
	}
	public static void playHelicopter(){
		// Starts the rotor loop when no stream is held, and resumes the held one otherwise.
		if(streamId>0){
			mSoundPool.resume(streamId);
		}else if(mSoundPool!=null){
			// A loop value of -1 repeats forever. SoundPool returns 0 when play fails, which
			// leaves streamId at or below 0, so the next call tries again.
			streamId=mSoundPool.play(choper_sound, 1, 1, 1, -1, 1.0f);
		}
	}
	public static void stopHelicopter(){
		if(streamId>0){
			mSoundPool.pause(streamId);
		}
	}
	public static void playJet(){
		if(mSoundPool!=null){
			// Math.random()>0.4 holds about 60% of the time, so the first jet clip plays more
			// often than the second.
			if(Math.random()>0.4){
				jetStream=mSoundPool.play(jet_sound, 1, 1, 1, 0, 1.0f);	
			}else{
				jet2Stream=mSoundPool.play(jet2_sound, 1, 1, 1, 0, 1.0f);
			}			
		}
	}	
	public static void playBomb(){
		if(mSoundPool!=null){
			if(Math.random()>0.4){
				mSoundPool.play(bomb_sound, 1, 1, 1, 0, 1.0f);	
			}else{
				// The rarer branch plays the big explosion and stores its stream so pause can cut
				// it off.
				bigexStream=mSoundPool.play(bigex_sound, 2, 2, 1, 0, 1.0f);
			}			
		}
	}
	public static void playBigEx(){
		if(mSoundPool!=null){
			bigexStream=mSoundPool.play(bigex_sound, 1, 1, 1, 0, 1.0f);	
		}		
	}
	public static void playKey(){
		if(mSoundPool!=null){
			mSoundPool.play(key_sound, 0.5f, 0.5f, 1, 0, 1.0f);	
		}	
	}
	public static void playShot(){
		if(mSoundPool!=null){
			// A rate of 1.2 plays the shot slightly faster and higher-pitched.
			mSoundPool.play(shot_sound, 0.3f, 0.3f, 1, 0, 1.2f);	
		}
	}
	public static void playMissile(){
		if(mSoundPool!=null){
			// Priority 0 is the lowest, so missile sounds are the first to be dropped when all
			// five streams are busy.
			missileStream=mSoundPool.play(missile_sound, 0.5f, 0.5f, 0, 0, 1.0f);	
		}
	}	
	public static void pause(){
		try {
			if(mSoundPool!=null){
				stopHelicopter();
				StopSound(jet2Stream);
				StopSound(jetStream);
				StopSound(missileStream);
				StopSound(streamId);
				StopSound(bigexStream);
				// Forgetting the stopped helicopter stream makes playHelicopter call play again
				// instead of resuming a dead stream.
				if(streamId>0){
					streamId=-1;
				}
			}
		} catch (Exception ex) {
			Log.e("air","pause",ex);
		}
	}
	private static void StopSound(int id){
		// Exceptions from stop are swallowed here, so one bad id cannot keep pause from stopping
		// the rest.
		try{
			if(mSoundPool!=null){
				mSoundPool.stop(id);
			}
		}catch(Exception ex){
			
		}
	}
	public static void release(){
		try {
			if(mSoundPool!=null){
				mSoundPool.stop(streamId);
				streamId=-1;
				mSoundPool.release();
			}			
			mSoundPool=null;
			initialized=false;
		} catch (Exception ex) {
			Log.e("air","release",ex);
		}
	}
}
