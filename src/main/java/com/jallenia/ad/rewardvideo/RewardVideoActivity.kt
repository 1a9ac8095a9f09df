/*
 * Plays one of two preset videos full screen and runs a reward countdown that starts the first
 * time playback reaches the playing state. The player's state listener, the lifecycle callbacks
 * and the close button all start or stop that countdown through startCountDownCoroutines and
 * stopCountDownCoroutines, which share the timing flag and job. residueTime carries the seconds
 * left across pauses, so a restarted countdown picks up where it stopped. Outcomes go to
 * LocalRewardBridge: onShow once, onReward when the countdown finishes, and one of
 * inValidAndClose, onRewardAndClose or inValid depending on how the user leaves or whether
 * playback fails.
 */
package com.jallenia.ad.rewardvideo

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.R
import kotlinx.coroutines.Job
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class RewardVideoActivity : LocalBaseActivity<BaseViewModel<*>>() {
    /**
     * Seconds the caller asked for; initView overwrites it from the intent, and it only seeds
     * residueTime.
     */
    private var countdownTime = 10
    /**
     * Seconds still owed before the reward; while it is above zero, tapping close opens the leave
     * dialog instead of closing with a reward.
     */
    private var residueTime = 0
    /**
     * Becomes true on the first countdown start, so LocalRewardBridge.onShow fires once and
     * onResume does not start a countdown before playback first reaches the playing state.
     */
    private var invokeOnShow = false

    companion object{
        const val LOOP_PLAYER = "loop_player"
        const val IS_MUTE = "is_mute"
        const val COUNTDOWN_TIME = "countdown_time"
        const val MAX_TIME = 10
        /**
         * @param countdownTime 奖励发放倒计时
         */
        fun startActivity(context: Context, countdownTime: Int = MAX_TIME, loopPlayer : Boolean = true, isMute : Boolean = false){
            // Each option travels as an intent extra that initView reads back with the same
            // defaults.
            val intent = Intent(context, RewardVideoActivity::class.java)
            intent.putExtra(LOOP_PLAYER, loopPlayer)
            intent.putExtra(IS_MUTE, isMute)
            intent.putExtra(COUNTDOWN_TIME, countdownTime)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_reward
    }
    var videoView:VideoView? = null
    var ll:View? = null
    var ivClose:View? = null
    var tvRewardTime:TextView? = null

    var urlList = mutableListOf<String>()
    init {
        urlList.add("https://media.example/video/264be6abb0b977e78450dbc777ff794f.mp4")
        urlList.add("https://media.example/video/71790e2fb31bc02187add67e0f85a648.mp4")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called both here and in finish, so the activity opens and closes with no transition
        // animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState)

    }
    override fun initView() {
        // Picks a random index; an empty urlList would make random() throw, and init fills it with
        // two entries.
        val url =  urlList[(0 until urlList.size).random()]
        val loopPlayer = intent?.getBooleanExtra(LOOP_PLAYER, true)?:true
        val isMute = intent?.getBooleanExtra(IS_MUTE, false)?:false
        countdownTime = intent?.getIntExtra(COUNTDOWN_TIME, MAX_TIME)?:MAX_TIME
        residueTime  = countdownTime
        videoView = findViewById(R.id.videoView)
        videoView?.apply {
            setUrl(url)
            this.setLooping(loopPlayer)
            this.setMute(isMute)
            start()
        }
        ll = findViewById(R.id.ll)
        ivClose = findViewById(R.id.iv_close)
        tvRewardTime = findViewById(R.id.tv_reward_time)
        // The countdown row and close button stay hidden until the player first reports
        // STATE_PLAYING.
        ll?.visibility = View.GONE
        ivClose?.visibility = View.GONE

        initListener()
    }

    private fun initListener() {
        ivClose?.setOnClickListener {
            // Example: with a 10 s countdown and a tap at 4 s left, playback pauses, the countdown
            // stops and the dialog reads 4 s; giving up invalidates, continuing resumes both.
            if(residueTime > 0){
                videoView?.pause()
                stopCountDownCoroutines()
                leaveDialog = showLeaveDialog(residueTime.toString(), giveUpBack = {
                    LocalRewardBridge.inValidAndClose()
                    finish()
                }, continueBack = {
                    // 恢复计时
                    startCountDownCoroutines()
                    videoView?.resume()
                })
            }else{
                LocalRewardBridge.onRewardAndClose()
                finish()
            }
        }
        videoView?.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener{
            override fun onPlayerStateChanged(playerState: Int) {

            }
            override fun onPlayStateChanged(playState: Int) {
                Log.d("RewardVideo", "playState:$playState")
                when(playState){
                    VideoView.STATE_IDLE ->{
                        stopCountDownCoroutines()
                    }
                    VideoView.STATE_PLAYING ->{//正在播放
                        // Once the countdown has finished, residueTime is no longer positive, so
                        // returning to the playing state shows nothing and starts no new
                        // countdown.
                        if(residueTime > 0){
                            ll?.visibility = View.VISIBLE
                            ivClose?.visibility = View.VISIBLE
                            startCountDownCoroutines()
                        }
                    }
                    VideoView.STATE_ERROR ->{//失败
                        stopCountDownCoroutines()
                        // The close button is shown even if playback never started, so the user
                        // still has a way out.
                        ivClose?.visibility = View.VISIBLE
                        LocalRewardBridge.inValid()
                    }
                }
            }

        })
    }


    override fun initDataObserver() {

    }
    private var timing = false
    private var job : Job? = null
    internal fun startCountDownCoroutines(){
        // The timing flag stops repeated STATE_PLAYING events or resumes from starting a second
        // countdown over a running one.
        if(timing) return
        timing = true
        if(!invokeOnShow){
            LocalRewardBridge.onShow()
            invokeOnShow = true
        }
        job?.cancel()
        // The countdown starts from residueTime, not countdownTime, and is tied to lifecycleScope.
        job = countDownCoroutines(
            residueTime, onTick = { second ->
                residueTime = second
                tvRewardTime?.text = "奖励将于${second}s后发放"
            }, onFinish = {
                tvRewardTime?.text = ""
                ll?.visibility = View.GONE
                LocalRewardBridge.onReward()
            },
            lifecycleScope
        )
    }

    private fun stopCountDownCoroutines(){
        job?.cancel()
        timing = false
    }

    /**
     * Left empty, so the back key does nothing and the close button is the only way to leave.
     */
    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
        stopCountDownCoroutines()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
        // invokeOnShow keeps a resume before the first playing state from starting the countdown
        // early.
        if(residueTime > 0 && invokeOnShow){
            startCountDownCoroutines()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        stopCountDownCoroutines()
        // The dialog is dismissed when the activity is destroyed and the reference is cleared.
        leaveDialog?.dismiss()
        leaveDialog = null
    }

    private var leaveDialog : Dialog? = null
    private fun showLeaveDialog(time: String, giveUpBack: (() -> Unit), continueBack: (() -> Unit)): Dialog {
        val dialog = Dialog(this, R.style.NormalDialogStyle)
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_close_confirm, null)
        val tvTip: TextView = view.findViewById<TextView>(R.id.tv_tip)
        val tvGiveUp = view.findViewById<View>(R.id.tv_give_up)
        val tvContinue = view.findViewById<View>(R.id.tv_continue)
        tvTip.text = "观看视频${time}s后即可获得奖励"
        tvGiveUp.setOnClickListener {
            dialog.dismiss()
            giveUpBack.invoke()
        }
        tvContinue.setOnClickListener {
            dialog.dismiss()
            continueBack.invoke()
        }

        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // 点外部或返回键关闭弹窗时同"继续观看"
        dialog.setOnCancelListener { continueBack.invoke() }
        dialog.show()
        return dialog
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0);
    }

}
