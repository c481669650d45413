/*
 * Runs one timed level of a fishing game. It builds the HUD, rod, panda, boat and a hook that
 * swings about the rod tip, adds the level's fish, and drives play from a Timer that calls
 * checkUpdate every 1/timeInterval seconds. A touch casts the hook along its current angle.
 * checkUpdate tests the hook point against each fish and the power-up, and hookBack reels the hook
 * and its catch in together. When the hook is back near the rod, the catch is scored, effects play
 * and the swing restarts. Textures and animations are static, loaded once by initResource and
 * shared by every instance.
 */
package com.tortetec.diaoyu2.layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.tortetec.diaoyu2.R;
import com.tortetec.diaoyu2.model.DaoJu;
import com.tortetec.diaoyu2.model.DaoJuEnum;
import com.tortetec.diaoyu2.model.Fish;
import com.tortetec.diaoyu2.model.FishEnum;
import com.tortetec.diaoyu2.model.OptionEnum;
import com.tortetec.diaoyu2.scene.GameOverScene;
import com.tortetec.diaoyu2.util.SystemUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.Hypotrochoid;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYHypotrochoidConfig;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p/>
 * 游戏主场景:游戏关键
 */
public class GameLayer extends Layer implements INodeVirtualMethods {


    //各类型爆炸点，如第1种和第2种都是鱼
    public static final int BLAST_TYPE_1 = 1;
    public static final int BLAST_TYPE_2 = 2;
    public static final int BLAST_TYPE_3 = 3;
    public static final int BLAST_TYPE_4 = 4;
    public static final int BLAST_TYPE_5 = 5;
    public static final int BLAST_TYPE_6 = 6;

    public static final int GATE_POINT_0 = 0;
    public static final int GATE_POINT_1 = 1;
    public static final int GATE_POINT_2 = 2;
    public static final int GATE_POINT_3 = 3;

    public static final int NONE = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    //游戏金额文字的规模
    private static Float atlasLabelScale=0.3f;

    //鱼竿的规模
    private static Float scale=0.5f;
    //钩子的规模
    private static Float hookSpriteScale=0.35f;
    //各类点的规格，需要根据此宽高，动态显示爆炸点在图片上的位置
    public static Float BLAST_ITEM_WIDTH = ResolutionIndependent.resolveDp(100f);
    /**
     * Blast sprite-sheet cell size in density-independent units, resolved to pixels once when the
     * class loads; showBlast and the blast animations cut frames of this size.
     */
    public static Float BLAST_ITEM_HEIGHT = ResolutionIndependent.resolveDp(100f);

    //道具的各类点的规格，需要根据此宽高,动态显示道具点在图片上的位置
    public static Float DaoJu_ITEM_WIDTH = ResolutionIndependent.resolveDp(68f);
    /**
     * Cell size of one power-up icon in the daoju sheet; addDaoJu picks the icon at x = type index
     * × this width.
     */
    public static Float DaoJu_ITEM_HEIGHT = ResolutionIndependent.resolveDp(68f);
    //道具-冰冻
    public static Float DaoJu_ICE_ITEM_WIDTH = ResolutionIndependent.resolveDp(178.75f);
    /**
     * Frame size for the ice effect sheet; showDaojuEffect cuts the first frame with it, and
     * daojuIceAnimation cuts four frames.
     */
    public static Float DaoJu_ICE_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203f);
    //道具-闪亮
    public static Float DaoJu_LIGHT_ITEM_WIDTH = ResolutionIndependent.resolveDp(320f);
    /**
     * Frame size for the light effect sheet, used for its first sprite frame and its three-frame
     * animation.
     */
    public static Float DaoJu_LIGHT_ITEM_HEIGHT = ResolutionIndependent.resolveDp(450f);
    //道具-爆炸
    public static Float DaoJu_BOOM_ITEM_WIDTH = ResolutionIndependent.resolveDp(144f);
    /**
     * Frame size for the boom effect sheet, used for its first sprite frame and its six-frame
     * animation.
     */
    public static Float DaoJu_BOOM_ITEM_HEIGHT = ResolutionIndependent.resolveDp(203f);

    //定时器频率间隔
    public static int timeInterval = 20;


    /**
     * Static textures survive across levels; initResource creates each one only while its field is
     * still null, so later GameLayer instances reuse them.
     */
    private static Texture2D fish1Texture2D;
    private static Texture2D fish2Texture2D;
    private static Texture2D fish3Texture2D;
    private static Texture2D fish4Texture2D;
    private static Texture2D fish5Texture2D;
    private static Texture2D fish6Texture2D;
    private static Texture2D fish7Texture2D;
    private static Texture2D fish8Texture2D;
    private static Texture2D fish9Texture2D;
    private static Texture2D bootTexture2D;
    private static Texture2D bottleTexture2D;
    private static Texture2D backTexture2D;
    private static Texture2D clockTexture2D;
    private static Texture2D gateTexture2D;
    private static Texture2D rodTexture2D;
    private static Texture2D pandaTexture2D;
    private static Texture2D hookTexture2D;
    private static Texture2D boatTexture2D;
    private static Texture2D blastAnimTexture2D;
    private static Texture2D targetGoalTexture2D;
    private static Texture2D currentGoalTexture2D;
    private static Texture2D numberTexture2D;
    private static Texture2D daojuTexture2D;
    private static Texture2D daojuLightTexture2D;
    private static Texture2D daojuIceTexture2D;
    private static Texture2D daojuTimeTexture2D;
    private static Texture2D daojuBoomTexture2D;
    private static CharMap charMap;

    //动画- 熊猫（兴奋，生气）
    private static Animation pandaAnimation;
    /**
     * Panda loops: the first alternates the plain and smiling frames after a real catch or
     * power-up, the second alternates plain and sweating after a boot or bottle.
     */
    private static Animation pandaSweatAnimation;

    //动画-爆炸点
    private static Animation blast1Animation;
    /**
     * One four-frame blast animation per BLAST_TYPE value; showBlast picks one by the type passed
     * in.
     */
    private static Animation blast2Animation;
    private static Animation blast3Animation;
    private static Animation blast4Animation;
    private static Animation blast5Animation;
    private static Animation blast6Animation;

    //动画-道具
    private static Animation daojuLightAnimation;
    /**
     * Full-screen power-up effect animations that showDaojuEffect plays once it knows which
     * power-up was hooked.
     */
    private static Animation daojuIceAnimation;
    private static Animation daojuBoomAnimation;

    //钩子摆动半径
    private int r=80;


    /******
     * 场景图片
     */
    //钩子
    private Sprite hookSprite;
    //熊猫
    private Sprite pandaSprite;
    //鱼竿
    private Sprite rodSprite;
    //计时器
    private Label timeLabel;
    //目标
    private AtlasLabel targetGoalAtlasLabel;
    //当前目标
    private AtlasLabel currentGoalAtlasLabel;

    /*****
     * 控制钩子摆动轨迹
     */
    private WYHypotrochoidConfig wyHypotrochoidConfig;
    /**
     * Forward swing from 340° to 200° around the rod tip, followed by backHypotrochoid from 200°
     * back to 340°; the pair makes one full back-and-forth cycle.
     */
    private Hypotrochoid hypotrochoid;
    private WYHypotrochoidConfig backWyHypotrochoidConfig;
    private Hypotrochoid backHypotrochoid;
    private RepeatForever hookRepeatForeverFromRight;
    private RepeatForever hookRepeatForeverFromLeft;

    /***
     * 钩子摆动、上拉、收回的角度
     */
    private Float rotation = 0f;
    /**
     * Hook movement for the current cast or reel-in; wyTouchesBegan creates it at rotation+90 and
     * hookBack replaces it at rotation+270, which points the opposite way.
     */
    private MoveByAngle hookMoveByAngle;

    //手机震动
    private Vibrator vibrator;
    //游戏窗口的大小
    private WYSize wySize;
    //是否点击手机屏幕
    private boolean hookIsDown=false;
    //钩子是否向上拉
    private boolean hookIsUp=false;


    /*****
     * 鱼类相关参数
     */
    //所有鱼的集合
    private List<Fish> fishList=new ArrayList<Fish>();
    //当抛出钩子时，已获得的鱼
    private Fish deadFish;
    //剩余时间
    private float time=90.f;
    /**
     * Remaining time formatted with one decimal, rebuilt on every tick for timeLabel.
     */
    private String timeStr;
    /**
     * Ticks since the level started; checkUpdate uses it for the once-per-second sweep, the
     * 15-second power-up and the countdown sound spacing.
     */
    private int timeCount=0;

    /*****
     * 获得金额提示
     */
    //需要显示的金额集合
    private List<AtlasLabel> moneyAtlasLabels=new ArrayList<AtlasLabel>();
    //需要删除的金额集合
    private List<AtlasLabel> delMoneyAtlasLabels=new ArrayList<AtlasLabel>();

    /***
     * 显示爆炸点
     */
    private List<Sprite> blasts = new ArrayList<Sprite>();
    //需要删除的爆炸点集合
    private List<Sprite> delBlasts = new ArrayList<Sprite>();
    /*****
     * 当前关卡
     */
    private int id;
    /*****
     * 目标
     */
    private int targetGoal;
    /*****
     * 当前总金额
     */
    private int currentGoal;
    /**
     * Game preferences opened in the constructor; addFishById and calTargetGoal read and write
     * per-level keys made from an OptionEnum name plus the level id.
     */
    private SharedPreferences sharedPreferences;
    /*****
     * 心跳
     */
    private Timer timer;
    /*****
     * 道具
     */
    //当前场景显示的道具
    private DaoJu daoJu;
    //已抓到的道具类型
    private DaoJuEnum hasDaoJuType;
    //当显示道具效果时，这段时间禁止用户点击
    private boolean canNotTouchEvent = false;


    /**
     * Builds the whole level scene for level id. initResource must run first because every sprite
     * below uses its static textures. sharedPreferences must be set before addFishById, because
     * calTargetGoal reads and writes it.
     */
    public GameLayer(int id) {
        // Hands the layer to the engine's auto-release handling so it is freed with the scene that
        // owns it.
        autoRelease(true);
        // Loads any shared textures and animations not yet created; on later levels this does
        // nothing new.
        initResource();
        this.id=id;
        // Vibrator used for a 50 ms buzz whenever the hook touches a fish or the power-up.
        vibrator = (Vibrator) Director.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Registers this object as the receiver of the INodeVirtualMethods callbacks, so jDraw and
        // jOnExit below are called for this layer.
        setJavaVirtualMethods(this);
        setNoDraw(true);
        // Touch input reaches wyTouchesBegan only once touch is enabled on the layer.
        setTouchEnabled(true);
        // Window size is kept for HUD layout, the off-screen test on the hook and the full-screen
        // power-up effects.
        wySize = Director.getInstance().getWindowSize();

        /****
         * 游戏背景
         */
        // 创建重复图片
        TiledSprite backSprite = TiledSprite.make(backTexture2D);
        backSprite.autoRelease();
        //设置图片的排列方式
        backSprite.setTileDirection(false, false);
        //设置拉伸
        backSprite.setStretch(true);
        // Z order -1 keeps the stretched background behind the fish and HUD, which are added at
        // the default order.
        addChild(backSprite, -1);
        /*****
         * 剩余时间提示
         */
        Float timeScale=0.4f;
        Sprite clockSprite=Sprite.make(clockTexture2D);
        clockSprite.autoRelease();
        clockSprite.setScale(timeScale);
        // The clock's centre is half its scaled width plus 10 from the left edge, at 29/30 of the
        // window height; the other HUD rows sit at 27/30 and 25/30 below it.
        clockSprite.setPosition((clockSprite.getWidth()*timeScale)/2+10,wySize.height/30*29);
        addChild(clockSprite);
        timeLabel=Label.make("0",15);
        timeLabel.autoRelease();
        timeLabel.setAnchorPercent(0f,0.5f);
        // The label is anchored at its left-middle, 15 units past the clock's scaled right edge,
        // so longer times grow to the right without covering the icon.
        timeLabel.setPosition(clockSprite.getPositionX()+(clockSprite.getWidth()*timeScale)/2+15,clockSprite.getPositionY());
        timeLabel.setColor(WYColor3B.make(0, 0, 0));
        addChild(timeLabel);


        /****
         * 目标得分提示
         */
        Float moneyScale=0.35f;
        Sprite targetGoalSprite=Sprite.make(targetGoalTexture2D);
        targetGoalSprite.autoRelease();
        targetGoalSprite.setScale(moneyScale);
        // Target row, sharing the clock's x so the three HUD icons line up in one column.
        targetGoalSprite.setPosition(clockSprite.getPositionX(),wySize.height/30*27);
        addChild(targetGoalSprite);
        targetGoalAtlasLabel=AtlasLabel.make("0", numberTexture2D, charMap);
        targetGoalAtlasLabel.autoRelease();
        targetGoalAtlasLabel.setAnchorPercent(0f,0.5f);
        // Same rule as the time label: left-anchored 15 units past the icon's scaled half-width.
        targetGoalAtlasLabel.setPosition(targetGoalSprite.getPositionX()+(targetGoalSprite.getWidth()*moneyScale)/2+15,targetGoalSprite.getPositionY());
        targetGoalAtlasLabel.setScale(atlasLabelScale);
        addChild(targetGoalAtlasLabel);


        /*****
         * 当前金额提示
         */
        Float currentMoneyScale=0.4f;
        Sprite currentGoalSprite=Sprite.make(currentGoalTexture2D);
        currentGoalSprite.autoRelease();
        currentGoalSprite.setScale(currentMoneyScale);
        // Current-money row, the lowest of the three HUD rows.
        currentGoalSprite.setPosition(clockSprite.getPositionX(),wySize.height/30*25);
        addChild(currentGoalSprite);
        currentGoalAtlasLabel=AtlasLabel.make("0", numberTexture2D, charMap);
        currentGoalAtlasLabel.autoRelease();
        currentGoalAtlasLabel.setAnchorPercent(0f,0.5f);
        currentGoalAtlasLabel.setPosition(currentGoalSprite.getPositionX()+(currentGoalSprite.getWidth()*currentMoneyScale)/2+15,currentGoalSprite.getPositionY());
        currentGoalAtlasLabel.setScale(atlasLabelScale);
        addChild(currentGoalAtlasLabel);

        /*****
         * 当前所在关卡提示
         */
        Float gateScale=0.3f;
        Sprite gateSprite=Sprite.make(gateTexture2D);
        gateSprite.autoRelease();
        gateSprite.setAnchorPercent(1f,0.5f);
        // Anchor (1, 0.5) pins the gate icon's right edge 5 units from the window's right edge,
        // level with the clock.
        gateSprite.setPosition(wySize.width-5,clockSprite.getPositionY());
        gateSprite.setScale(gateScale);
        addChild(gateSprite);
        Label gateLabel=Label.make(id+"",12);
        gateLabel.autoRelease();
        // The level number is centred on the gate icon: right edge minus half the scaled width,
        // and 2 units lower.
        gateLabel.setPosition(gateSprite.getPositionX()-(gateSprite.getWidth()*gateScale)/2,gateSprite.getPositionY()-2);
        addChild(gateLabel);

        /****
         * 鱼竿
         */
        rodSprite = Sprite.make(rodTexture2D);
        rodSprite.autoRelease();
        rodSprite.setAnchorPercent(0f, 1f);
        // Anchor (0,1) makes the rod's top-left corner the pivot at the screen's horizontal
        // centre, 15% of the height plus 10 below the top; the hook, swing paths and fishing line
        // all use this point as the rod tip.
        rodSprite.setPosition(wySize.width / 2, wySize.height - wySize.height * 0.15f - 10);
        rodSprite.setScale(scale);
        addChild(rodSprite, -1);

        /****
         * 熊猫
         */
        Float pandaSpriteScale=0.35f;
        pandaSprite = Sprite.make(pandaTexture2D);
        pandaSprite.autoRelease();
        pandaSprite.setAnchorPercent(0f, 0f);
        pandaSprite.setScale(pandaSpriteScale);
        // The panda sits near the rod's far (right) end: x is the rod's scaled right edge minus
        // 30% of the panda's scaled width, and y overlaps 31.5% of the panda's height below the
        // rod's scaled bottom.
        pandaSprite.setPosition(rodSprite.getPositionX() + rodSprite.getWidth()*scale - pandaSprite.getWidth()*pandaSpriteScale * 0.3f,
                rodSprite.getPositionY() - rodSprite.getHeight()*scale - pandaSprite.getHeight() * pandaSpriteScale * 0.315f);
        addChild(pandaSprite, -1);

        /****
         * 小船
         */
        Float boatScale=0.35f;
        Sprite boatSprite = Sprite.make(boatTexture2D);
        boatSprite.autoRelease();
        boatSprite.setScale(boatScale);
        // The boat is centred under the panda's scaled width at the panda's base.
        boatSprite.setPosition(pandaSprite.getPositionX() + (pandaSprite.getWidth() * pandaSpriteScale) / 2, pandaSprite.getPositionY());
        addChild(boatSprite, -1);

        /****
         * 钩子
         */
        hookSprite = Sprite.make(hookTexture2D);
        hookSprite.autoRelease();
        hookSprite.setScale(hookSpriteScale);
        hookSprite.setAnchorPercent(0.5f, 1f);
        // Anchor (0.5,1) makes the hook's top centre its position, r (80) below the rod tip;
        // checkUpdate treats rising above that height as the end of a reel-in.
        hookSprite.setPosition(rodSprite.getPositionX(),rodSprite.getPositionY()-r);
        addChild(hookSprite);

        /****
         * 钩子摆动，由右到左，直至为回到原始状态的路线图
         */
        wyHypotrochoidConfig = WYHypotrochoidConfig.makeCircle(r, 340f, 200f, rodSprite.getPositionX(), rodSprite.getPositionY());
        // Circle of radius r around the rod tip, each half swing taking 1.5 s; auto-rotate is off,
        // and the pin settings turn the hook about the rod tip with a 90° offset, so it keeps
        // facing the pivot.
        hypotrochoid= Hypotrochoid.make(1.5f, wyHypotrochoidConfig);
        hypotrochoid.autoRelease();
        hypotrochoid.setAutoRotate(false, 270f);
        hypotrochoid.setPinPoint(rodSprite.getPositionX(), rodSprite.getPositionY());
        hypotrochoid.setPinAngleDelta(90f);

        // Return path, the same circle in the opposite direction, so the sequence ends where the
        // forward swing began.
        backWyHypotrochoidConfig = WYHypotrochoidConfig.makeCircle(r, 200f, 340f, rodSprite.getPositionX(), rodSprite.getPositionY());
        backHypotrochoid=Hypotrochoid.make(1.5f, backWyHypotrochoidConfig);
        backHypotrochoid.autoRelease();
        backHypotrochoid.setAutoRotate(false, 270f);
        backHypotrochoid.setPinPoint(rodSprite.getPositionX(), rodSprite.getPositionY());
        backHypotrochoid.setPinAngleDelta(90f);
        // 则这样就可以让精灵从原位置开始向右1摆动，由右到左，直至回到原始状态
        Sequence sq = Sequence.make(hypotrochoid, backHypotrochoid);
        sq.autoRelease();
        // These two RepeatForever actions are not auto-released here; jOnExit does that when the
        // layer leaves, so both stay usable for the whole level whenever a reel-in ends.
        hookRepeatForeverFromRight = RepeatForever.make(sq);
        // Reversed copy used when the hook comes back on the left of the rod, so the swing
        // continues from the side the hook is on.
        hookRepeatForeverFromLeft=(RepeatForever)hookRepeatForeverFromRight.reverse();

        // 摆动摇钩子
        hookSprite.runAction(hookRepeatForeverFromLeft);

        //根据id，预加载所有鱼
        sharedPreferences = Director.getInstance().getContext().getSharedPreferences(OptionEnum.PREFS_NAME.getName(),
                Context.MODE_PRIVATE);
        // The level's stored score under USER_SCORE+id becomes the starting money total.
        currentGoal = sharedPreferences.getInt(OptionEnum.USER_SCORE.getName() + id, 0);
        // Fills fishList, sets time, and computes and stores targetGoal; this must follow the
        // preference lookup above.
        addFishById(id);

        //定时器心跳
        TargetSelector ts = new TargetSelector(this, "checkUpdate(float,int)",
                new Object[]{0f, 1});
        // Calls checkUpdate(0f, 1) every 1/20 s; both arguments are fixed by the selector.
        timer = new Timer(ts, 1.0f/timeInterval);
        timer.autoRelease();
        // The timer stays scheduled until jOnExit unschedules it.
        Scheduler.getInstance().schedule(timer);
    }

    /**
     * Lazily creates every shared asset. Each field is checked for null on its own, so a partial
     * earlier load is completed rather than repeated. Frame animations cut their frames from
     * sheets with SystemUtil.frameAt and the item sizes declared above.
     */
    public static void initResource() {
        if(pandaAnimation==null){
            // Two drawables shown 0.3 s each; repeatForeverAnimation loops it on the panda.
            pandaAnimation = new Animation(0, 0.3f, new int[]{
                    R.drawable.panda,
                    R.drawable.panda_smile
            });
        }

        if(pandaSweatAnimation==null){
            pandaSweatAnimation = new Animation(0, 0.3f, new int[]{
                    R.drawable.panda,
                    R.drawable.panda_sweat
            });
        }

        // One PNG per fish kind; addFish hands the matching texture to each new Fish.
        if(fish1Texture2D==null){
            fish1Texture2D=Texture2D.makePNG(R.drawable.fish1_0);
        }
        if(fish2Texture2D==null){
            fish2Texture2D=Texture2D.makePNG(R.drawable.fish2_0);
        }
        if(fish3Texture2D==null){
            fish3Texture2D=Texture2D.makePNG(R.drawable.fish3_0);
        }
        if(fish4Texture2D==null){
            fish4Texture2D=Texture2D.makePNG(R.drawable.fish4_0);
        }
        if(fish5Texture2D==null){
            fish5Texture2D=Texture2D.makePNG(R.drawable.fish5_0);
        }
        if(fish6Texture2D==null){
            fish6Texture2D=Texture2D.makePNG(R.drawable.fish6_0);
        }
        if(fish7Texture2D==null){
            fish7Texture2D=Texture2D.makePNG(R.drawable.fish7_0);
        }
        if(fish8Texture2D==null){
            fish8Texture2D=Texture2D.makePNG(R.drawable.fish8_0);
        }
        if(fish9Texture2D==null){
            fish9Texture2D=Texture2D.makePNG(R.drawable.fish9_0);
        }
        if(bootTexture2D==null){
            bootTexture2D=Texture2D.makePNG(R.drawable.boot);
        }
        if(bottleTexture2D==null){
            bottleTexture2D=Texture2D.makePNG(R.drawable.bottle);
        }
        if(backTexture2D==null){
            backTexture2D=Texture2D.makeJPG(R.drawable.bg_rungame);
        }
        if(clockTexture2D==null){
            clockTexture2D=Texture2D.makePNG(R.drawable.clock);
        }
        if(gateTexture2D==null){
            gateTexture2D=Texture2D.makePNG(R.drawable.level_selection);
        }
        if(rodTexture2D==null){
            rodTexture2D=Texture2D.makePNG(R.drawable.rod1);
        }
        if(pandaTexture2D==null){
            pandaTexture2D=Texture2D.makePNG(R.drawable.panda);
        }
        if(hookTexture2D==null){
            hookTexture2D=Texture2D.makePNG(R.drawable.hook);
        }
        if(boatTexture2D==null){
            boatTexture2D=Texture2D.makePNG(R.drawable.boat1);
        }
        if(blastAnimTexture2D==null){
            blastAnimTexture2D=Texture2D.makePNG(R.drawable.blast);
        }
        if(blast1Animation==null){
            // Four 0.1 s frames from the blast sheet, passing frame indices 0–3 with the blast
            // type number (1 here) as the second index; blast2 to blast6 below follow the same
            // pattern with 2 to 6.
            blast1Animation = new Animation(1);
            blast1Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 1, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
        }
        if(blast2Animation==null){
            blast2Animation = new Animation(1);
            blast2Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 2, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT)
            );
        }
        if(blast3Animation==null){
            blast3Animation = new Animation(1);
            blast3Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 3, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT)
            );
        }
        if(blast4Animation==null){
            blast4Animation = new Animation(1);
            blast4Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 4, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT)
            );
        }
        if(blast5Animation==null){
            blast5Animation = new Animation(1);
            blast5Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 5, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT)
            );
        }
        if(blast6Animation==null){
            blast6Animation = new Animation(1);
            blast6Animation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 6, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT)
            );
        }
        if(targetGoalTexture2D==null){
            targetGoalTexture2D=Texture2D.makePNG(R.drawable.target);
        }
        if(currentGoalTexture2D==null){
            currentGoalTexture2D=Texture2D.makePNG(R.drawable.money);
        }
        if(numberTexture2D==null){
            numberTexture2D=Texture2D.makePNG(R.drawable.add_num);
        }
        if(charMap==null){
            charMap = CharMap.make();
            // Digits sit side by side in the number strip, each 33×38 dp, so digit d starts at x =
            // 33·d dp: '7' starts at 231 dp and '9' at 297 dp.
            charMap.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)),'0');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(33), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '1');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(66), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '2');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '3');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(132), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '4');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(165), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '5');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(198), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '6');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(231), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '7');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(264), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '8');
            charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(297), 0, ResolutionIndependent.resolveDp(33), ResolutionIndependent.resolveDp(38)), '9');
        }
        if(daojuTexture2D==null){
            daojuTexture2D=Texture2D.makePNG(R.drawable.daoju);
        }
        if(daojuLightTexture2D==null){
            daojuLightTexture2D=Texture2D.makePNG(R.drawable.daoju_light);
        }
        if(daojuIceTexture2D==null){
            daojuIceTexture2D=Texture2D.makePNG(R.drawable.daoju_ice);
        }
        if(daojuTimeTexture2D==null){
            daojuTimeTexture2D=Texture2D.makePNG(R.drawable.daoju_time);
        }
        if(daojuBoomTexture2D==null){
            daojuBoomTexture2D=Texture2D.makePNG(R.drawable.daoju_bomb);
        }

        if(daojuLightAnimation==null){
            // Three 0.1 s frames of the light effect; showDaojuEffect plays them twice before
            // hiding the sprite.
            daojuLightAnimation = new Animation(1);
            daojuLightAnimation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 0, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT)
            );
        }

        if(daojuIceAnimation==null){
            // Four frames of the ice effect, played three times in showDaojuEffect.
            daojuIceAnimation = new Animation(1);
            daojuIceAnimation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 0, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT)
            );
        }

        if(daojuBoomAnimation==null){
            // Six frames of the boom effect, played twice in showDaojuEffect.
            daojuBoomAnimation = new Animation(1);
            daojuBoomAnimation.addFrame(0.1f,
                    SystemUtil.frameAt(0, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
                    SystemUtil.frameAt(1, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
                    SystemUtil.frameAt(2, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
                    SystemUtil.frameAt(3, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
                    SystemUtil.frameAt(4, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT),
                    SystemUtil.frameAt(5, 0, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT)
            );
        }
    }

    /*****
     * 根据游戏id,加载预定的鱼及游戏时间
     * @param id
     */
    public void addFishById(int id){
        // Clearing first keeps the list to this level's fish only. Each case sets the base time in
        // seconds and adds fish kinds in a fixed order, usually bottles and boots first. That
        // order matters to calTargetGoal, which skips the last two entries. An id outside 1–40
        // matches no case, leaving the list empty and time at its default.
        fishList.clear();
        switch (id){
            case 1:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(10,FishEnum.FISH1);
                break;
            case 2:
                this.time=30f;
                this.addFish(2, FishEnum.BOOT);
                this.addFish(8,FishEnum.FISH1);
                this.addFish(2,FishEnum.FISH2);
                break;
            case 3:
                this.time=30f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(6,FishEnum.FISH1);
                this.addFish(4,FishEnum.FISH2);
                break;
            case 4:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(4,FishEnum.FISH1);
                this.addFish(6,FishEnum.FISH2);
                break;
            case 5:
                this.time=30f;
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(8,FishEnum.FISH2);

                break;
            case 6:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(6,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                break;
            case 7:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(4,FishEnum.FISH2);
                this.addFish(4,FishEnum.FISH3);
                break;
            case 8:
                this.time=30f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.FISH1);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(6,FishEnum.FISH3);
                break;
            case 9:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(4,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                break;
            case 10:
                this.time=30f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(4,FishEnum.FISH3);
                this.addFish(4,FishEnum.FISH4);
                break;
            case 11:
                this.time=30f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(6,FishEnum.FISH4);

                break;
            case 12:
                this.time=30f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(4,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                break;
            case 13:
                this.time=35f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(4,FishEnum.FISH4);
                this.addFish(4,FishEnum.FISH5);
                break;
            case 14:
                this.time=35f;
                this.addFish(3, FishEnum.BOTTLE);
                this.addFish(3, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(6,FishEnum.FISH5);
                break;
            case 15:
                this.time=40f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(1, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(4,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                break;
            case 16:
                this.time=40f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(4,FishEnum.FISH5);
                this.addFish(4,FishEnum.FISH6);
                break;
            case 17:
                this.time=45f;
                this.addFish(3, FishEnum.BOTTLE);
                this.addFish(3, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(6,FishEnum.FISH6);
                break;
            case 18:
                this.time=50f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(4,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                break;
            case 19:
                this.time=53f;
                this.addFish(1, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(4,FishEnum.FISH6);
                this.addFish(4,FishEnum.FISH7);
                break;
            case 20:
                this.time=55f;
                this.addFish(7, FishEnum.BOTTLE);

                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(6,FishEnum.FISH7);
                break;
            case 21:
                this.time=50f;

                this.addFish(7, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(4,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                break;
            case 22:
                this.time=50f;
                this.addFish(1, FishEnum.BOTTLE);
                this.addFish(6, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(4,FishEnum.FISH7);
                this.addFish(4,FishEnum.FISH8);
                break;
            case 23:
                this.time=55f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(6,FishEnum.FISH8);
                break;
            case 24:
                this.time=55f;
                this.addFish(3, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(4,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 25:
                this.time=55f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(3, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(6,FishEnum.FISH9);
                break;
            case 26:
                this.time=55f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(8,FishEnum.FISH9);
                break;
            case 27:
                this.time=55f;
                this.addFish(6, FishEnum.BOTTLE);
                this.addFish(1, FishEnum.BOOT);
                this.addFish(10,FishEnum.FISH6);
                break;
            case 28:
                this.time=45f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(10,FishEnum.FISH7);
                break;
            case 29:
                this.time=45f;
                this.addFish(3, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(10,FishEnum.FISH8);
                break;
            case 30:
                this.time=60f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(3, FishEnum.BOOT);
                this.addFish(10,FishEnum.FISH9);
                break;
            case 31:
                this.time=35f;
                this.addFish(2, FishEnum.BOTTLE);
                this.addFish(6, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                break;
            case 32:
                this.time=42f;
                this.addFish(6, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                break;
            case 33:
                this.time=50f;
                this.addFish(4, FishEnum.BOTTLE);
                this.addFish(4, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                break;
            case 34:
                this.time=50f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(3, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                break;
            case 35:
                this.time=55f;
                this.addFish(6, FishEnum.BOTTLE);
                this.addFish(2, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 36:
                this.time=70f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH1);
                this.addFish(2,FishEnum.FISH2);
                this.addFish(2,FishEnum.FISH3);
                this.addFish(2,FishEnum.FISH4);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 37:
                this.time=65f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(4,FishEnum.FISH5);
                this.addFish(4,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 38:
                this.time=60f;
                this.addFish(5, FishEnum.BOTTLE);
                this.addFish(5, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(4,FishEnum.FISH6);
                this.addFish(4,FishEnum.FISH7);
                this.addFish(2,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 39:
                this.time=65f;
                this.addFish(7, FishEnum.BOTTLE);
                this.addFish(1, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(4,FishEnum.FISH7);
                this.addFish(4,FishEnum.FISH8);
                this.addFish(2,FishEnum.FISH9);
                break;
            case 40:
                this.time=70f;
                this.addFish(7, FishEnum.BOTTLE);
                this.addFish(1, FishEnum.BOOT);
                this.addFish(2,FishEnum.FISH5);
                this.addFish(2,FishEnum.FISH6);
                this.addFish(2,FishEnum.FISH7);
                this.addFish(4,FishEnum.FISH8);
                this.addFish(4,FishEnum.FISH9);
                break;
        }
        // Every level gets 3 extra seconds: level 1's 30 s becomes 33 s, and an unmatched id keeps
        // 90 + 3 = 93 s.
        time=time+3;
        // Runs after the fish are in place, because the target is the sum of their prices.
        this.calTargetGoal(id);
    }

    /**
     * 根据id计算目标值
     * @param id
     */
    public void calTargetGoal(int id){
        //第一关目标值写死
        if(id==1){
            // Level 1 always has a target of 800, and it is stored under TARGET_SCORE+1.
            this.targetGoal=800;
            sharedPreferences.edit().putInt(OptionEnum.TARGET_SCORE.getName()+id,targetGoal).commit();
            return;
        }else{
            // For later levels, the value stored under USER_SCORE+id is added on top of the summed
            // prices.
            int prevTargetGoal = sharedPreferences.getInt(OptionEnum.USER_SCORE.getName() + id, 0);
            // With two or fewer entries, targetGoal keeps its prior value and nothing is stored.
            if(fishList!=null && fishList.size()>2){
                // Only the first size−2 items count. Level 2 adds 2 boots, 8 FISH1 and 2 FISH2, so
                // the two FISH2 at the end are left out. targetGoal starts from its field value,
                // which is 0 on the single call from the constructor.
                int num=fishList.size()-2;
                Fish fish=null;
                for(int i=0;i<num;i++){
                    fish=fishList.get(i);
                    targetGoal+=fish.price;
                }
                targetGoal+=prevTargetGoal;
                // commit() writes the target synchronously so other screens can read
                // TARGET_SCORE+id.
                sharedPreferences.edit().putInt(OptionEnum.TARGET_SCORE.getName()+id,targetGoal).commit();
                return;
            }
        }
    }

    /**
     * Creates num items of one kind with that kind's shared texture, appends them to fishList and
     * adds each as a child, so list order follows call order.
     */
    public void addFish(int num,FishEnum fishType){
        Fish fish=null;
        for(int i=0;i<num;i++){
            fish=null;
            switch (fishType){
                case FISH1:
                    fish = new Fish(FishEnum.FISH1, fish1Texture2D);
                    fish.autoRelease();
                    break;
                case FISH2:
                    fish = new Fish(FishEnum.FISH2,fish2Texture2D);
                    fish.autoRelease();
                    break;
                case FISH3:
                    fish = new Fish(FishEnum.FISH3,fish3Texture2D);
                    fish.autoRelease();
                    break;
                case FISH4:
                    fish = new Fish(FishEnum.FISH4,fish4Texture2D);
                    fish.autoRelease();
                    break;
                case FISH5:
                    fish = new Fish(FishEnum.FISH5,fish5Texture2D);
                    fish.autoRelease();
                    break;
                case FISH6:
                    fish = new Fish(FishEnum.FISH6,fish6Texture2D);
                    fish.autoRelease();
                    break;
                case FISH7:
                    fish = new Fish(FishEnum.FISH7,fish7Texture2D);
                    fish.autoRelease();
                    break;
                case FISH8:
                    fish = new Fish(FishEnum.FISH8,fish8Texture2D);
                    fish.autoRelease();
                    break;
                case FISH9:
                    fish = new Fish(FishEnum.FISH9,fish9Texture2D);
                    fish.autoRelease();
                    break;
                case BOOT:
                    fish = new Fish(FishEnum.BOOT,bootTexture2D);
                    fish.autoRelease();
                    break;
                case BOTTLE:
                    fish = new Fish(FishEnum.BOTTLE,bottleTexture2D);
                    fish.autoRelease();
                    break;

            }
            // The same object goes into fishList for hit tests and into the node tree for drawing;
            // removing a catch later means undoing both.
            fishList.add(fish);
            this.addChild(fish);
        }
    }

    /**
     * One heartbeat, about 1/20 s apart. It updates the clock and labels, runs periodic chores,
     * then takes exactly one branch: end of time, all fish caught, or hook handling. Within hook
     * handling, either the hook is going out (hookIsDown) or it is being reeled in (hookIsUp). The
     * parameters are not read.
     */
    public void checkUpdate(float dt,int i){
        // timeCount drives the timed events below; time is counted down separately in seconds.
        timeCount++;
        time-=1.0f/timeInterval;
        // A new formatter each tick gives one decimal, e.g. 32.95 is shown as "33.0" under
        // half-even rounding.
        timeStr=new DecimalFormat("0.0").format(time);
        timeLabel.setText(timeStr);
        // Labels are refreshed every tick, so changes from showFishMoney or power-ups show up
        // within 0.05 s.
        targetGoalAtlasLabel.setText(""+targetGoal);
        currentGoalAtlasLabel.setText(": "+currentGoal);

        //1秒一次清理无用的金额提示
        if(timeCount%timeInterval==0){//大约1秒渲染一次
            // Every 20 ticks (about once a second), money labels and blast sprites whose actions
            // have hidden them are removed.
            clearMoneyAtlasLabel();
            clearBlast();
        }

        //第15秒添加道具
        if(timeCount==timeInterval*15){
            // Fires only on tick 300, about 15 s in, so each level gets at most one power-up from
            // here.
            this.addDaoJu();
        }

        //10秒以内，播放倒计时音效
        if(time<=11 && timeCount%10==0){
            // Once 11 s or less remain, the countdown sound plays every 10 ticks, about twice a
            // second.
            if(SystemUtil.isSoundOpen){
                AudioManager.playEffect(R.raw.daojishi);
            }
        }

        //时间终止时，当目标完成，跳到成功场景，未完成跳到失败场景
        if(time <= 0){
            // A failed level reports 0 stars.
            int star=0;
            if(currentGoal>=targetGoal){
                // Only real fish count as leftovers; boots and bottles still in the water don't
                // lower the rating.
                int fishNum=0;
                for(Fish tempFish:fishList){
                    if(tempFish.fishType!=FishEnum.BOOT && tempFish.fishType!=FishEnum.BOTTLE){
                        fishNum++;
                    }
                }
                //剩余的鱼少于2条得两星，否则得一星
                if(fishNum<2){
                    // Target met with at most one real fish left earns 2 stars, e.g. 0 or 1
                    // remaining gives 2 and 3 remaining gives 1.
                    star=2;
                }else{
                    star=1;
                }
                // The scene gets the level id, success flag, stars and final money total.
                Director.getInstance().replaceScene(new GameOverScene(this.id,true,star,currentGoal));
            }else{
                // Target not met, so the level fails with 0 stars.
                Director.getInstance().replaceScene(new GameOverScene(this.id,false,star,currentGoal));
            }
        }else if(fishList.size()==0){
            // Emptying fishList before time runs out, by catches or power-ups, always wins with 3
            // stars, whatever the target.
            Director.getInstance().replaceScene(new GameOverScene(this.id,true,3,currentGoal));
        }else{
            // Captured every tick so a cast or reel-in this tick starts from the hook's current
            // swing angle.
            rotation = hookSprite.getRotation();
            // While casting, the hook point is tested first against each fish, then the power-up,
            // then the screen edges; the first hit reverses the hook and ends this tick.
            if(hookIsDown){
                Fish fish=null;
                WYRect fishWYRect=null;
                //判断钩子碰到哪条鱼
                for(Iterator<Fish> iterator=fishList.iterator();iterator.hasNext();) {
                    // The test uses the world bounding box of the fish, as fish move on their own.
                    fish=iterator.next();
                    fishWYRect=fish.getBoundingBoxRelativeToWorld();
                    // The hook's position is its top centre because of its (0.5,1) anchor, so that
                    // point is what must enter a box.
                    if (fishWYRect.containsPoint(hookSprite.getPositionX(), hookSprite.getPositionY())) {
                        // Any hit buzzes; the catch sound plays only for real fish, not boots or
                        // bottles.
                        vibrator.vibrate(50);
                        if(SystemUtil.isSoundOpen && fish.fishType!=FishEnum.BOOT && fish.fishType!=FishEnum.BOTTLE){
                            AudioManager.playEffect(R.raw.yanshu);
                        }
                        // Starts the reel-in and clears hookIsDown, so hit tests stop on later
                        // ticks.
                        this.hookBack(fish.weight);

                        // The fish gets its own move with the same angle and the same value (300
                        // minus weight) as the hook, so the two travel back together.
                        MoveByAngle fishMoveByAngle = MoveByAngle.make(100,
                                rotation.intValue() + 270, 300 - fish.weight);
                        fishMoveByAngle.autoRelease();

                        // deadFish holds the catch until the reel-in branch scores and removes it.
                        deadFish=fish;
                        // Stopping its swim actions and zeroing velocity and acceleration below
                        // stops its own movement, so only the reel-in move acts on it.
                        deadFish.stopAllActions();
                        // The fish is hung at the hook's lower tip: the hook's top minus its
                        // height scaled by hookSpriteScale.
                        deadFish.setPosition(hookSprite.getPositionX(), hookSprite.getPositionY() - hookSprite.getHeight() * hookSpriteScale);
                        deadFish.setVelocity(0f, 0f);
                        deadFish.setAcceleration(0f, 0f);
                        //当与钩子相撞时，改变鱼的方向
                        if(deadFish.directionX==Fish.LEFT){
                            //当平移和钩子相撞，使鱼头朝上
                            deadFish.setRotation(90);
                        }else{
                            //当平移和钩子相撞，使鱼头朝上
                            deadFish.setRotation(-90);
                        }
                        // The catch stays in fishList until it reaches the surface, so the
                        // end-of-time star count still includes it.
                        deadFish.runAction(fishMoveByAngle);
                        // Set together with hookBack's clearing of hookIsDown, this makes later
                        // ticks take the reel-in branch.
                        hookIsUp=true;
                        // Returning ends the tick so the power-up and edge tests are skipped, and
                        // only one object is caught per cast.
                        return;
                    }
                }

                //判断钩子是否碰到道具
                if(daoJu!=null){
                    // Tested only if no fish was hit, so a fish overlapping the power-up takes
                    // priority.
                    WYRect daoJuWYRect=daoJu.getBoundingBoxRelativeToWorld();
                    if (daoJuWYRect.containsPoint(hookSprite.getPositionX(), hookSprite.getPositionY())) {
                        vibrator.vibrate(50);
                        if(SystemUtil.isSoundOpen){
                            AudioManager.playEffect(R.raw.buttonclick);
                        }
                        // Same reel-in as a fish, using the power-up's weight.
                        this.hookBack(daoJu.weight);
                        MoveByAngle daoJuMoveByAngle = MoveByAngle.make(100,
                                rotation.intValue() + 270, 300 - daoJu.weight);
                        daoJuMoveByAngle.autoRelease();
                        daoJu.stopAllActions();
                        // The power-up is hung below the hook with a 0.5 height factor, the rod
                        // scale, which differs from the fish's 0.35 factor.
                        daoJu.setPosition(hookSprite.getPositionX(),hookSprite.getPositionY()-hookSprite.getHeight()*scale);
                        daoJu.setVelocity(0f,0f);
                        daoJu.setAcceleration(0f, 0f);
                        // isGet tells the reel-in branch that a power-up, not a fish, is on the
                        // hook.
                        daoJu.isGet=true;
                        daoJu.runAction(daoJuMoveByAngle);
                        hookIsUp=true;
                        return;
                    }
                }

                //当钩子碰到屏幕边框收回
                if(hookSprite.getPositionX()<-10
                        || hookSprite.getPositionX()>wySize.width+10
                        || hookSprite.getPositionY()<-10){
                    // Only the left, right and bottom edges, each with a 10-unit margin, end an
                    // empty cast; the hook returns with weight 0, so the value stays 300.
                    this.hookBack(0);
                    hookIsUp=true;
                }
            }else if (hookIsUp && hookSprite.getPositionY() > rodSprite.getPositionY() - r) {//当手机button被释放,鱼符拉到最解的时候，就会收回来
                // Reached once the hook rises above its rest height, rod tip y minus r; e.g. with
                // the rod at 500 it ends once the hook passes 420.
                hookIsUp=false;
                // Removes the reel-in move before starting the swing, so the two actions don't
                // both drive the hook.
                hookSprite.stopAllActions();
                // Resumes the swing on the side where the hook came back: left of or level with
                // the rod tip uses the reversed loop.
                if (hookSprite.getPositionX() <= rodSprite.getPositionX()) {
                    hookSprite.runAction(hookRepeatForeverFromLeft);
                } else {
                    hookSprite.runAction(hookRepeatForeverFromRight);
                }
                // deadFish and a fetched power-up are exclusive, because each cast returns right
                // after its first hit.
                if(deadFish!=null){//钩都了鱼
                    if(deadFish.fishType==FishEnum.BOOT || deadFish.fishType==FishEnum.BOTTLE){
                        if(SystemUtil.isSoundOpen){
                            AudioManager.playEffect(R.raw.shengqi);
                        }
                        // Boots and bottles start the sweating loop; it runs until the next touch
                        // stops the panda's actions.
                        this.repeatForeverAnimation(pandaSprite,pandaSweatAnimation);
                    }else{
                        if(SystemUtil.isSoundOpen){
                            AudioManager.playEffect(R.raw.xiaoxiao);
                        }
                        this.repeatForeverAnimation(pandaSprite,pandaAnimation);
                    }

                    //显示金额和爆炸
                    this.showFishMoney(deadFish.getPositionX(), deadFish.getPositionY(), deadFish.price);
                    // The blast type is chosen by the item kind in showFishBlast.
                    this.showFishBlast(deadFish.getPositionX(), deadFish.getPositionY(),deadFish.fishType);

                     /*****
                     * 删除鱼
                     */
                    deadFish.stopAllActions();
                    // The catch leaves both fishList and the node tree, which can bring the next
                    // tick's fishList.size()==0 win.
                    this.fishList.remove(deadFish);
                    this.removeChild(deadFish,true);
                    // Cleared so the next return without a catch doesn't score this fish again.
                    deadFish=null;
                }else if(daoJu!=null && daoJu.isGet==true){
                    // 钩到了道具
                    this.repeatForeverAnimation(pandaSprite, pandaAnimation);
                    // Runs before removeDaoJu because the effect switches on hasDaoJuType, which
                    // stays set after the power-up node is gone.
                    this.showDaojuEffect();
                    // Nulls daoJu, so the power-up can't be hit again later in the level.
                    this.removeDaoJu();
                }
            }
        }
    }

    /**
     * Reverses the hook from the angle captured in rotation: rotation+270 is 180° from the cast
     * direction rotation+90. The last value is 300 minus the carried weight, e.g. weight 60 gives
     * 240. It also clears hookIsDown, while callers set hookIsUp. The pin settings match the cast,
     * so the hook turns about the rod tip the same way.
     */
    public void hookBack(int spriteWeight){
        hookIsDown=false;
        hookSprite.stopAllActions();
        hookMoveByAngle = MoveByAngle.make(100,
                rotation.intValue() + 270, 300 -spriteWeight);
        hookMoveByAngle.autoRelease();
        hookMoveByAngle.setPinPoint(rodSprite.getPositionX(), rodSprite.getPositionY());
        hookMoveByAngle.setPinAngleDelta(90f);
        hookSprite.runAction(hookMoveByAngle);
    }

    /**
     * Credits money to currentGoal and shows it as a number that rises r units over 1.2 s, then
     * hides. Hidden labels stay in moneyAtlasLabels until the once-per-second sweep removes them,
     * so each label lives for about 1.2 to 2.2 s. removeFish also calls this, so power-up kills
     * pay out too.
     */
    public void showFishMoney(float x,float y,int money){
        currentGoal += money;
        final AtlasLabel getFishAtlasLabel=AtlasLabel.make("0", numberTexture2D, charMap);
        getFishAtlasLabel.autoRelease();
        getFishAtlasLabel.setPosition(x, y);
        getFishAtlasLabel.setScale(atlasLabelScale);
        getFishAtlasLabel.setText(String.valueOf(money));
        this.addChild(getFishAtlasLabel);
        MoveBy moveBy = MoveBy.make(1.2f, 0, r);
        moveBy.autoRelease();
        Hide hide = Hide.make();
        hide.autoRelease();
        //上移后隐藏，隐藏的提示由clearMoneyAtlasLabel清理
        Sequence sequence = Sequence.make(moveBy, hide);
        sequence.autoRelease();
        getFishAtlasLabel.runAction(sequence);
        moneyAtlasLabels.add(getFishAtlasLabel);
    }


    /**
     * Two-pass removal: hidden labels are collected first and removed after the loop, because
     * removing from moneyAtlasLabels while iterating it would throw
     * ConcurrentModificationException.
     */
    public void clearMoneyAtlasLabel(){
        if(moneyAtlasLabels.size()>0){
            for(AtlasLabel atlasLabel:moneyAtlasLabels){
                if(atlasLabel.isVisible()==false){
                    delMoneyAtlasLabels.add(atlasLabel);
                }
            }
        }

        // delMoneyAtlasLabels is a reused scratch list that is empty between calls, because it is
        // cleared at the end.
        if(delMoneyAtlasLabels.size()>0){
            // Dropped from the tracking list before detaching, so no later sweep touches a removed
            // node.
            moneyAtlasLabels.removeAll(delMoneyAtlasLabels);
            for(AtlasLabel atlasLabel:delMoneyAtlasLabels){
                atlasLabel.stopAllActions();
                //删除动画,并使其释放内存
                this.removeChild(atlasLabel,true);
            }
            delMoneyAtlasLabels.clear();
        }
    }

    /**
     * Maps an item kind to a blast style. FISH1 and FISH2 use type 1, FISH3 and FISH4 type 2,
     * FISH5 and FISH6 type 3, FISH7 and FISH8 type 5, FISH9 type 6, and boots and bottles type 4.
     * Any other value keeps the default, type 1.
     */
    public void showFishBlast(float x,float y,FishEnum fishType){
        int blastType=BLAST_TYPE_1;
        switch (fishType){
            case FISH1:
                blastType=BLAST_TYPE_1;
                break;
            case FISH2:
                blastType=BLAST_TYPE_1;
                break;
            case FISH3:
                blastType=BLAST_TYPE_2;
                break;
            case FISH4:
                blastType=BLAST_TYPE_2;
                break;
            case FISH5:
                blastType=BLAST_TYPE_3;
                break;
            case FISH6:
                blastType=BLAST_TYPE_3;
                break;
            case FISH7:
                blastType=BLAST_TYPE_5;
                break;
            case FISH8:
                blastType=BLAST_TYPE_5;
                break;
            case FISH9:
                blastType=BLAST_TYPE_6;
                break;
            case BOOT:
                blastType=BLAST_TYPE_4;
                break;
            case BOTTLE:
                blastType=BLAST_TYPE_4;
                break;
        }
        this.showBlast(x, y, blastType);
    }

    /**
     * Adds a 0.8-scale blast sprite at (x, y), plays the animation for blastType once, hides it,
     * and records it in blasts for clearBlast to remove later.
     */
    public void showBlast(float x,float y,int blastType){
        final Float blastScale = 0.8f;
        // The first frame is cut at x 0, with the blast type number as the rect's y value and one
        // cell's width and height.
        final Sprite blastSprite = Sprite.make(blastAnimTexture2D, WYRect.make(0, blastType, BLAST_ITEM_WIDTH, BLAST_ITEM_HEIGHT));
        blastSprite.autoRelease();
        blastSprite.setScale(blastScale);
        blastSprite.setPosition(x,y);
        this.addChild(blastSprite);

        Animate animate=null;
        switch (blastType){
            case BLAST_TYPE_1:
                animate = Animate.make(blast1Animation);
                animate.autoRelease();
                break;
            case BLAST_TYPE_2:
                animate = Animate.make(blast2Animation);
                animate.autoRelease();
                break;
            case BLAST_TYPE_3:
                animate = Animate.make(blast3Animation);
                animate.autoRelease();
                break;
            case BLAST_TYPE_4:
                animate = Animate.make(blast4Animation);
                animate.autoRelease();
                break;
            case BLAST_TYPE_5:
                animate = Animate.make(blast5Animation);
                animate.autoRelease();
                break;
            case BLAST_TYPE_6:
                animate = Animate.make(blast6Animation);
                animate.autoRelease();
                break;
        }
        Hide hide = Hide.make();
        hide.autoRelease();
        // Hide runs after the animation, and a hidden sprite is what clearBlast looks for.
        Sequence sequence = Sequence.make(animate, hide);
        sequence.autoRelease();
        blastSprite.runAction(sequence);
        blasts.add(blastSprite);
    }

    /**
     * Same two-pass sweep as clearMoneyAtlasLabel, for blast sprites whose sequence has reached
     * Hide.
     */
    public void clearBlast() {
        if (blasts.size() > 0) {
            for (Sprite blast : blasts) {
                if (blast.isVisible() == false) {
                    delBlasts.add(blast);
                }
            }
        }

        if (delBlasts.size() > 0) {
            blasts.removeAll(delBlasts);
            for (Sprite blast : delBlasts) {
                blast.stopAllActions();
                // 删除动画精灵
                this.removeChild(blast, true);
            }
            delBlasts.clear();
        }
    }

    /**
     * Spawns one random power-up, with each DaoJuEnum value equally likely, and cuts its icon from
     * the daoju sheet.
     */
    public void addDaoJu() {
        // The index runs from 0 to values().length−1 and picks both the enum value and the icon
        // column.
        int daoJuType = SystemUtil.RANDOM.nextInt(DaoJuEnum.values().length);
        // The icon's x offset is the index times the item width, e.g. index 2 starts at 136 dp.
        daoJu = new DaoJu(daojuTexture2D, WYRect.make(daoJuType
                * DaoJu_ITEM_WIDTH, 0f, DaoJu_ITEM_WIDTH, DaoJu_ITEM_HEIGHT),DaoJuEnum.values()[daoJuType]);
        daoJu.autoRelease();
        this.addChild(daoJu);
        // The type is copied out here because daoJu is nulled when the power-up is reeled in,
        // while the effect methods still need the type.
        hasDaoJuType=daoJu.daoJuType;
    }

    /**
     * Detaches the power-up and nulls daoJu, so checkUpdate skips its hit test; it does nothing if
     * there is none.
     */
    public void removeDaoJu(){
        if(daoJu!=null){
            daoJu.stopAllActions();
            this.removeChild(daoJu,true);
            daoJu=null;
        }
    }

    /**
     * 生效时，就执行
     */
    public void showDaojuEffect() {
        // Touches are ignored from here until excuteDaojuAction runs, so no cast starts during the
        // effect.
        this.canNotTouchEvent = true;
        Sprite sprite=null;
        Animate animate=null;
        Sequence sequence=null;
        // Seconds before excuteDaojuAction applies the effect: 1 for light, 1.7 for ice, 1.5 for
        // boom and 0 for time.
        float delayTime=1f;
            // Each case builds a sprite and a sequence ending in Hide; after the switch, the
            // sprite runs the sequence and is added to the layer.
            switch (hasDaoJuType) {
                case light:
                    sprite = Sprite.make(daojuLightTexture2D, WYRect.make(0f, 0f, DaoJu_LIGHT_ITEM_WIDTH, DaoJu_LIGHT_ITEM_HEIGHT));
                    sprite.autoRelease();
                    sprite.setPosition(wySize.width / 2, wySize.height / 2);
                    // The light, ice and boom effects are stretched to the full window, centred.
                    sprite.setContentSize(wySize.width, wySize.height);
                    sprite.setAutoFit(true);
                    animate = Animate.make(daojuLightAnimation);
                    animate.autoRelease();
                    // The same Animate appears twice in one Sequence, so the light effect plays
                    // two times before it hides.
                    sequence = Sequence.make(animate,animate, (Hide) Hide.make().autoRelease());
                    sequence.autoRelease();
                    if(SystemUtil.isSoundOpen){
                        AudioManager.playEffect(R.raw.daoju_light);
                    }
                    break;
                case ice:
                    sprite=Sprite.make(daojuIceTexture2D, WYRect.make(0f, 0f, DaoJu_ICE_ITEM_WIDTH, DaoJu_ICE_ITEM_HEIGHT));
                    sprite.autoRelease();
                    sprite.setPosition(wySize.width/2,wySize.height/2);
                    sprite.setContentSize(wySize.width,wySize.height);
                    sprite.setAutoFit(true);
                    animate = Animate.make(daojuIceAnimation);
                    animate.autoRelease();
                    // The ice effect plays three times, the longest of the effects.
                    sequence = Sequence.make(animate,animate,animate, (Hide) Hide.make().autoRelease());
                    sequence.autoRelease();
                    // 1.7 s before fish slow down, during which touches stay blocked.
                    delayTime=1.7f;
                    if(SystemUtil.isSoundOpen){
                        AudioManager.playEffect(R.raw.daoju_ice);
                    }

                    break;
                case time:
                    sprite = Sprite.make(daojuTimeTexture2D);
                    sprite.autoRelease();
                    sprite.setAnchorPercent(0f,0.5f);
                    sprite.setScale(0.5f);
                    // The time icon sits 20 units right of the timer label's right edge, since
                    // that label is left-anchored.
                    sprite.setPosition(timeLabel.getPositionX()+timeLabel.getWidth()+20,timeLabel.getPositionY());
                    // The icon shows for 3 s and is then hidden.
                    DelayTime delayTime1 = DelayTime.make(3);
                    delayTime1.autoRelease();
                    sequence = Sequence.make(delayTime1, (Hide) Hide.make().autoRelease());
                    sequence.autoRelease();
                    // With zero delay, the 20 seconds are added on the next scheduler pass.
                    delayTime=0f;
                    if(SystemUtil.isSoundOpen){
                        AudioManager.playEffect(R.raw.daoju_time);
                    }
                    break;
                case boom:
                    sprite=Sprite.make(daojuBoomTexture2D,WYRect.make(0f, 0f, DaoJu_BOOM_ITEM_WIDTH, DaoJu_BOOM_ITEM_HEIGHT));
                    sprite.autoRelease();
                    sprite.setPosition(wySize.width/2,wySize.height/2);
                    sprite.setContentSize(wySize.width,wySize.height);
                    sprite.setAutoFit(true);
                    animate = Animate.make(daojuBoomAnimation);
                    animate.autoRelease();
                    sequence = Sequence.make(animate,animate, (Hide) Hide.make().autoRelease());
                    sequence.autoRelease();
                    delayTime=1.5f;
                    if(SystemUtil.isSoundOpen){
                        AudioManager.playEffect(R.raw.daoju_boom);
                    }
                    break;
            }
        // Runs the chosen sequence on the effect sprite, then adds the sprite on top of the scene.
        sprite.runAction(sequence);
        this.addChild(sprite);
        TargetSelector ts = new TargetSelector(this, "excuteDaojuAction(float)",
                new Object[]{0f});
        // A one-shot callback applies the effect after delayTime and lifts the touch block.
        scheduleOnce(ts, delayTime);
    }

    /**
     * Applies the effect of the hooked power-up after its animation delay, then re-enables
     * touches. It relies on hasDaoJuType, which addDaoJu set.
     */
    public void excuteDaojuAction(float dt) {
        switch (hasDaoJuType) {
            case light:
                // Light and boom both remove up to three fish from the front of fishList and pay
                // out their prices.
                this.removeFish(3);
                break;
            case ice:
                for (Fish fish : fishList) {
                    fish.slow();
                }
                break;
            case time:
                // Adds 20 seconds, e.g. 12.4 s left becomes 32.4 s.
                time += 20f;
                break;
            case boom:
                this.removeFish(3);
                break;
        }
        // This is the only place the touch block set by showDaojuEffect is cleared.
        this.canNotTouchEvent = false;
    }

    /**
     * Removes up to num fish from the front of fishList, crediting each one's price and showing
     * its blast. If num or fewer remain, all go and the list is cleared, so the next tick's
     * fishList.size()==0 check ends the level with 3 stars. Boots and bottles count toward num
     * like fish.
     */
    public void removeFish(int num){
        if(SystemUtil.isSoundOpen){
            AudioManager.playEffect(R.raw.xiaoxiao);
        }
        // When num or fewer remain, the loop finishes before clear() empties the list, so nothing
        // is removed during iteration.
        if(fishList.size()<=num){
            for(Fish fish:fishList){
                fish.stopAllActions();
                this.removeChild(fish, true);
                this.showFishMoney(fish.getPositionX(), fish.getPositionY(), fish.price);
                this.showFishBlast(fish.getPositionX(),fish.getPositionY(),fish.fishType);
            }
            fishList.clear();
        }else{
            // Otherwise the first num entries are copied out so fishList can be changed before
            // they are detached.
            List<Fish> deadFishList=new ArrayList<Fish>();
            for(int i=0;i<num;i++){
                deadFishList.add(fishList.get(i));
            }
            // removeAll drops every occurrence of each picked object; addFish creates a new object
            // each time, so exactly num leave.
            fishList.removeAll(deadFishList);
            for(Fish fish:deadFishList){
                fish.stopAllActions();
                this.removeChild(fish, true);
                this.showFishMoney(fish.getPositionX(), fish.getPositionY(), fish.price);
                this.showFishBlast(fish.getPositionX(),fish.getPositionY(),fish.fishType);
            }
            deadFishList.clear();
        }
    }

    /**
     * Starts a cast, but only while the hook is swinging: neither going out nor being reeled in.
     * While a power-up effect is running, touches are ignored.
     */
    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        // Returning true still consumes the touch while effects block input.
        if(canNotTouchEvent) {
            return true;
        }

        // Guards against recasting mid-cast or mid-reel-in; a touch then does nothing.
        if (hookIsDown==false && hookIsUp==false) {
            // The cast direction is rotation+90 from the hook's last recorded angle, and hookBack
            // reverses it with +270.
            hookMoveByAngle = MoveByAngle.make(100,rotation.intValue() + 90,300);
            hookMoveByAngle.autoRelease();
            hookMoveByAngle.setPinPoint(rodSprite.getPositionX(), rodSprite
                    .getPositionY());
            hookMoveByAngle.setPinAngleDelta(90f);
            // Stops any looping panda reaction from the previous catch.
            pandaSprite.stopAllActions();
            hookSprite.stopAllActions();
            hookSprite.runAction(hookMoveByAngle);
            hookIsDown=true;
            hookIsUp=false;
        }
        // Every touch is reported as handled.
        return true;
    }

    /**
     * Nothing happens on release; the cast continues until a hit or an edge is reached.
     */
    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        return true;
    }


    /**
     * Loops the animation on the sprite until something stops the sprite's actions; wyTouchesBegan
     * does that for the panda.
     */
    public void repeatForeverAnimation(Sprite sprite, Animation animation) {
        Animate animate = Animate.make(animation);
        animate.autoRelease();
        RepeatForever rf = RepeatForever.make(animate);
        rf.autoRelease();
        sprite.runAction(rf);
    }

    /**
     * Draws the fishing line each frame as a black, smoothed line from the rod tip to the hook's
     * top centre, so it follows the hook through swing, cast and reel-in.
     */
    @Override
    public void jDraw() {
        GL10 gl = Director.getInstance().gl;// 得到画笔
        gl.glColor4f(0f, 0f, 0f, 1f);// 画笔 Color R G B 透明度
        gl.glEnable(GL10.GL_LINE_SMOOTH);
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        //首尾的顶点坐标
        Primitives.drawLine(rodSprite.getPositionX(), rodSprite.getPositionY(),
                hookSprite.getPositionX(),hookSprite.getPositionY());
    }

    @Override
    public void jOnEnter() {
    }

    @Override
    public void jOnEnterTransitionDidFinish() {
    }

    /**
     * Runs when the layer leaves the stage, after replaceScene to GameOverScene or any other exit.
     */
    @Override
    public void jOnExit() {
        System.out.println("jOnExit()");
        // The two swing loops were kept without auto-release for reuse across casts; they are
        // handed to the engine's release handling only now.
        hookRepeatForeverFromRight.autoRelease();
        hookRepeatForeverFromLeft.autoRelease();
        // Stops the heartbeat, so checkUpdate no longer runs against this layer.
        Scheduler.getInstance().unschedule(timer);
    }

}
