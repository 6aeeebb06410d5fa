package rm.com.audiowave;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int animateExpansion = 0x7f040042;
        public static int chunkHeight = 0x7f0400ff;
        public static int chunkRadius = 0x7f040100;
        public static int chunkSpacing = 0x7f040101;
        public static int chunkWidth = 0x7f040102;
        public static int minChunkHeight = 0x7f0403ed;
        public static int progress = 0x7f04046a;
        public static int touchable = 0x7f040620;
        public static int waveColor = 0x7f04066f;
    }
    public static final class styleable {
        private styleable() {}

        public static int AudioWaveView_animateExpansion = 0x00000000;
        public static int AudioWaveView_chunkHeight = 0x00000001;
        public static int AudioWaveView_chunkRadius = 0x00000002;
        public static int AudioWaveView_chunkSpacing = 0x00000003;
        public static int AudioWaveView_chunkWidth = 0x00000004;
        public static int AudioWaveView_minChunkHeight = 0x00000005;
        public static int AudioWaveView_progress = 0x00000006;
        public static int AudioWaveView_touchable = 0x00000007;
        public static int AudioWaveView_waveColor = 0x00000008;
        public static int[] AudioWaveView = { 0x7f040042, 0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102, 0x7f0403ed, 0x7f04046a, 0x7f040620, 0x7f04066f };
    }
}
